/*
 * Contract for group and profile data: the Continuation-taking methods follow Kotlin's suspend
 * convention and return a result or a suspension marker, observeGroups exposes a Flow, and
 * formatDuration is synchronous.
 */
package app.data.repository;

import app.bigdata.SmpNotificationData;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

public interface GroupRepository {

    Object updateProfile(SmpNotificationData smpNotificationData, Continuation continuation);

    Object saveGroupOrder(List list, ArrayList arrayList, Continuation continuation);

    String formatDuration(long duration);

    Object removeItems(List list, Continuation continuation);

    Object loadProfile(Continuation continuation);

    Flow observeGroups();
}
