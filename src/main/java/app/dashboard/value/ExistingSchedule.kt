package app.dashboard.value

import java.util.Calendar

/**
 * 기존에 예약된 스케줄 모델
 */
data class ExistingSchedule(
    /**
     * 실제 타겟 날짜
     */
    val targetDate: Calendar,

    /**
     * 서버를 호출하는 시간
     */
    val serverCallTime: Calendar,

    /**
     * 사용자에게 알림을 노출하는 시간
     */
    val notificationTime: Calendar
)
