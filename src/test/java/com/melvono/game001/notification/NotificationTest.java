/*
 * Robolectric tests for local notifications that are queued during play and shown only while the
 * game is paused. Texts are queued with their delays; pausing GameActivity starts
 * LocalNotificationService, which the test then runs by hand on the main looper's virtual clock.
 * Resuming the game stops the service and removes what it showed. Shown texts are read back from
 * the shadow NotificationManager.
 */
package com.melvono.game001.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.melvono.game001.GameActivity;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private Application app;
    private NotificationManager notifications;
    private ActivityController<GameActivity> game;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
        // setup() takes the activity through create, start and resume, so each test begins with
        // the game in the foreground.
        game = Robolectric.buildActivity(GameActivity.class).setup();
    }

    /**
     * Reduces every posted notification to its body text, in the order the shadow manager returns
     * them.
     */
    private List<String> shown() {
        return shadowOf(notifications).getAllNotifications().stream()
                .map(n -> n.extras.getString(Notification.EXTRA_TEXT)).collect(Collectors.toList());
    }

    /**
     * Advances the paused main looper's clock, running any delayed posts that fall due.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void backgroundServiceShowsEachTextAfterItsDelayUntilTheGameReturns() {
        NotificationUtils.addLocalNotification(60, "Energy full");
        NotificationUtils.addLocalNotification(600, "Come back");
        // Pausing the game is what starts the service; the texts queued above must already be
        // present for that.
        game.pause();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocalNotificationService.class.getName(), started.getComponent().getClassName());

        // Robolectric records the start but does not run the service, so it is built from the
        // recorded Intent and given flags 0 and start id 1.
        ServiceController<LocalNotificationService> service =
                Robolectric.buildService(LocalNotificationService.class, started).create().startCommand(0, 1);
        // At 59 seconds the 60-second text is not yet due; one more second brings it out.
        wait(59);
        assertEquals(List.of(), shown());
        wait(1);
        assertEquals(List.of("Energy full"), shown());

        // Resuming stops the service and clears its notification.
        game.resume();
        assertEquals(LocalNotificationService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(List.of(), shown());
        service.destroy();
        // 660 seconds in total have passed by now, well beyond the 600-second text, yet it never
        // appears once the service has been stopped and destroyed.
        wait(600);
        assertEquals(List.of(), shown());
    }

    @Test
    public void nothingQueuedStartsNoService() {
        game.pause();
        // With no texts queued, pausing starts nothing at all.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
