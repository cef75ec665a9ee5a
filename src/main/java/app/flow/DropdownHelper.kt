/*
 * Sizes a spinner's dropdown to its widest item text. The work is posted to the spinner and done
 * by SpinnerDropdownSetup, which calls measureItemWidth for every item and installs
 * DropdownTouchListener to keep the horizontal offset current.
 */
package app.flow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.DimenRes
import app.logging.Forest

/**
 * 항목 텍스트 중 가장 넓은 측정 폭에 맞춰 스피너 드롭다운의 폭과 오프셋을 설정하는 유틸리티
 */
object DropdownHelper {
    fun setupDropdown(
        spinner: Spinner,
        context: Context,
        items: Array<String>,
        @DimenRes dpOffset: Int,
        itemLayoutRes: Int,
        @DimenRes dpVerticalOffset: Int? = null,
        touchCallback: () -> Boolean = { false },
    ) {
        // Posting delays the work to the view's message queue; the horizontal offset is set there
        // only if the spinner's width is positive by then.
        spinner.post(SpinnerDropdownSetup(dpOffset, context, items, spinner, itemLayoutRes, dpVerticalOffset, touchCallback))
    }

    fun measureItemWidth(
        context: Context,
        text: String,
        parent: ViewGroup,
        layoutRes: Int,
    ): Int {
        return try {
            val textView =
                LayoutInflater.from(context).inflate(layoutRes, parent, false) as TextView
            textView.text = text
            // With both specs UNSPECIFIED, measuredWidth is the text's natural width plus padding,
            // with no wrapping; inflating with parent but attachToRoot false gives layout params
            // without adding the view.
            textView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            textView.measuredWidth
        } catch (e: Exception) {
            // Any failure, including a layout whose root is not a TextView, returns the fixed 522.
            Forest.error("Failed to measure dropdown item width: $text", e)
            // 측정에 실패하면 기본 폭 사용
            522
        }
    }

}
