/*
 * Builds a PreRegistrationDetailAdapter for an event open for registration and binds a detail
 * whose description is "Save the logo.png". It then creates and binds the holder for view type 3
 * and checks that the shown text is unchanged. The test runs under a plain Application, so none of
 * the app's own start-up runs.
 */
package com.samsung.android.game.gamehome.registration.detail;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.samsung.android.game.gamehome.common.network.model.PreRegistrationDetailEventItem;
import com.samsung.android.game.gamehome.common.network.model.PreRegistrationEventItem;
import com.samsung.android.game.gamehome.common.preregistration.PreRegistrationStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The detail screen's description row: a text that names an image file but holds no image tag is
 * shown as it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreRegistrationDetailAdapterTest {

    @Test
    public void aFileNameWithoutImageTagStaysText() {
        Application app = ApplicationProvider.getApplicationContext();
        PreRegistrationEventItem event = new PreRegistrationEventItem();
        event.preRegistrationStatus = PreRegistrationStatus.REGISTRATION_AVAILABLE;
        PreRegistrationDetailAdapter adapter = new PreRegistrationDetailAdapter(app, event);
        PreRegistrationDetailEventItem detail = new PreRegistrationDetailEventItem();
        detail.event_description = "Save the logo.png";
        adapter.bindDetail(detail);

        // The cast throws if view type 3 yields any holder other than DescriptionViewHolder. The
        // same value 3 is used as the bind position.
        DescriptionViewHolder holder = (DescriptionViewHolder) adapter.onCreateViewHolder(new FrameLayout(app), 3);
        adapter.onBindViewHolder(holder, 3);

        // The text contains ".png" but no image tag, so it must come through verbatim rather than
        // being treated as an image.
        assertEquals("Save the logo.png", holder.getText().getText().toString());
    }
}
