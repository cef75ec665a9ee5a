/*
 * Bundles a settings repository and an action runner, fixed at construction, with an OwnerTipPopup
 * controller that stays null until something assigns it.
 */
package app.notification.list;

import app.common.OwnerTipPopup;

import app.flow.switching.SettingsRepositoryOps;

import in.ActionRunner;

public final class SessionHolder {
    public final SettingsRepositoryOps repository;
    public final ActionRunner tracker;
    public OwnerTipPopup controller;

    public SessionHolder(SettingsRepositoryOps repository, ActionRunner tracker) {
        this.repository = repository;
        this.tracker = tracker;
    }
}
