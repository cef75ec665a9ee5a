package com.samsung.android.game.gamehome.data.model

import com.samsung.android.game.gamehome.data.db.entity.GameItem

//角色: [云数据备份恢复]全局备份数据实体类。
data class CloudBackupData(
    /**
     * 备份数据的ID
     */
    val id:String,
    /**
     * 用于标识备份设备的识别id
     */
    val hashedImei:String,
    /**
     * 备份数据对应的时间戳
     */
    val backupTimeStamp:Long,
    /**
     * 备份数据对应的设备名称
     */
    val deviceName:String,
    /**
     * 用户已读的条款版本，缺省值是0
     */
    val tncUserReadVersion:Int = 0,
    /**
     * 游戏营销信息同意状态，缺省值为false
     */
    val gameMarketingAgreeCondition:Boolean = false,
    /**
     * 用户已读的欢迎营销信息版本，缺省值是0
     */
    val welcomeMarketingVersionUserRead:Int = 0,
    /**
     * 用户同意的隐私政策版本号
     */
    val ppUserAgreedVersion:Int = 0,
    /**
     * 是否隐藏游戏图标
     */
    val isGameIconHidden: Boolean = false,
    /**
     * 是否使用移动数据自动播放视频
     */
    val isAutoPlayVideosUsingMobileData: Boolean = false,
    /**
     * 是否隐藏游戏时间
     */
    val isHiddenPlayTimeEnabled: Boolean = false,
    /**
     * 是否同意了APP的通知功能
     */
    val isAppNotificationAgreed: Boolean = false,
    /**
     * 备份APP所有游戏列表信息
     */
    val gameItemList: MutableList<GameItem>,
    //自动展开，图标样式，新游位置
    val isAutoExpandEnabled: Boolean = false,
    val isIconSizeNormal: Boolean = true,
    val isLocationForNewGameIsTop :Boolean = true,
)
