package app.util6;

import android.view.View;

import app.gamehome.callbacks.ViewClickHandler;

public final class DebouncedClickListener implements View.OnClickListener {
	public long lastClickTime; // 마지막 클릭 시간 저장
	public final ViewClickHandler action;

	public DebouncedClickListener(ViewClickHandler action) {
		this.action = action;
	}

	@Override
	public final void onClick(View view) {
		long currentTime = System.currentTimeMillis(); // 클릭 시간 확인
		if ((currentTime - this.lastClickTime) > 500) { // 0.5초 이상일 때만 클릭 발생
			if (view != null) {
				action.invoke(view);
			}
		}
		// Even ignored clicks update this, so tapping steadily faster than 500 ms never fires.
		this.lastClickTime = System.currentTimeMillis();
		// 클릭 시간 기록
	}
}
