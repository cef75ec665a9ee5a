package notice

import app.appbar.LambdaDispatcher
import app.data.query.FoldOperation
import com.google.android.gms.internal.measurement.o2_2
import util.CollectionUtils

data class NoticeUiModel(
    val id: String,
    val title: String,
    val date: String,
    val description: String,
    val isTextType: Boolean,
    val isRead: Boolean
) {

    companion object {

        /**
         * Created once in the companion and shared by every NoticeUiModel instance.
         */
        val SERIALIZER: o2_2<NoticeUiModel> = CollectionUtils.create(FoldOperation(24), LambdaDispatcher(25))
    }
}
