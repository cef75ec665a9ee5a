/*
 * Abstract base for Hilt's service-scoped component, combining ServiceComponent with the injector
 * and entry-point interfaces for the Firebase messaging, game tools, instant plays and volume
 * control services.
 */
package com.samsung.android.game.gamehome;

import com.samsung.android.game.gamehome.gmp.service.SmpFirebaseMessagingServiceComponent;
import com.samsung.android.game.gamehome.service.GameToolsServiceEntryPoint;
import com.samsung.android.game.gamehome.service.InstantPlaysServiceEntryPoint;
import com.samsung.android.game.gamehome.service.VolumeControlServiceEntryPoint;

import dagger.hilt.android.components.ServiceComponent;

public abstract class ServiceComponentBase implements
        SmpFirebaseMessagingServiceComponent,
        GameToolsServiceEntryPoint,
        InstantPlaysServiceEntryPoint,
        VolumeControlServiceEntryPoint,
        ServiceComponent,
        dagger.hilt.internal.GeneratedComponent {
}
