package com.samsung.android.game.gamehome;

import com.samsung.android.game.gamehome.app.oobe.OobeNeverRunReceiverInjector;
import com.samsung.android.game.gamehome.provider.GameLauncherProvider;
import com.samsung.android.game.gamehome.provider.PublicContentProvider;
import com.samsung.android.game.gamehome.receiver.SamsungAccountDataChangeReceiverEntryPoint;
import com.samsung.android.game.gamehome.receiver.CloudSdkEventReceiverEntryPoint;
import com.samsung.android.game.gamehome.receiver.SmartSwitchReceiverEntryPoint;
import com.samsung.android.game.gamehome.receiver.DashboardWorkAlarmReceiverEntryPoint;
import com.samsung.android.game.gamehome.receiver.TouchWizIntentReceiverEntryPoint;
import com.samsung.android.game.gamehome.receiver.LocaleChangeReceiverEntryPoint;
import com.samsung.android.game.gamehome.receiver.BootCompletedReceiverEntryPoint;
import com.samsung.android.game.gamehome.receiver.DataResetRequestReceiverEntryPoint;
import com.samsung.android.game.gamehome.receiver.FolderingNotificationActionReceiverEntryPoint;
import com.samsung.android.game.gamehome.receiver.GameToolsEventReceiverEntryPoint;
import com.samsung.android.game.gamehome.receiver.gos.GosReceiverEntryPoint;
import com.samsung.android.game.gamehome.gmp.receiver.GmpNotificationChangeReceiverComponent;
import com.samsung.android.game.gamehome.gmp.receiver.SamsungAccountEventReceiverComponent;
import com.samsung.android.game.gamehome.gmp.receiver.SmpEventReceiverComponent;

/**
 * This is the only base here that implements GameLauncherApplicationInjector, the type
 * GameLauncherAppBase.injectIfNeeded casts generatedComponent()'s result to. Removing that entry makes that cast
 * throw ClassCastException during onCreate. Receivers and content providers share this one type.
 * The two providers contribute their nested HiltEntryPoint interfaces rather than top-level ones.
 */
public abstract class ReceiverProviderComponentBase implements
        GameLauncherApplicationInjector,
        OobeNeverRunReceiverInjector,
        GmpNotificationChangeReceiverComponent,
        SamsungAccountEventReceiverComponent,
        SmpEventReceiverComponent,
        GameLauncherProvider.HiltEntryPoint,
        PublicContentProvider.HiltEntryPoint,
        BootCompletedReceiverEntryPoint,
        CloudSdkEventReceiverEntryPoint,
        DashboardWorkAlarmReceiverEntryPoint,
        DataResetRequestReceiverEntryPoint,
        FolderingNotificationActionReceiverEntryPoint,
        GameToolsEventReceiverEntryPoint,
        LocaleChangeReceiverEntryPoint,
        SamsungAccountDataChangeReceiverEntryPoint,
        SmartSwitchReceiverEntryPoint,
        TouchWizIntentReceiverEntryPoint,
        GosReceiverEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
