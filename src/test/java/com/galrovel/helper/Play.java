package com.galrovel.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.unionsdk.server.AccountServer;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The README's start, not one of the tests: runs the app in Robolectric as a user does and plays
 * Unity's part. It launches the manifest's launcher activity, and each activity that one starts in
 * turn, then runs the steps of -Dplay="step; step; ..." in order: "tap TEXT" taps the shown view
 * whose text that is, "wait SECONDS" waits and runs the main looper that long, and any other step calls a
 * public static method of the plug-in with its arguments (U3dPlugin's, or "Class.method"). It
 * prints each return value, every log line, each toast and the activity in front after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    private static final String[] PACKAGES = {"", "Ads.", "Analytics.", "Application.", "Purchaser.", "SocialNetworking.", "ui."};
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity front;
    private int toasts = 0;

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        AccountServer.start();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        for (String step : System.getProperty("play", "").split(";")) {
            String[] words = step.trim().split("\\s+");
            if (words[0].isEmpty()) continue;
            System.out.println("> " + step.trim());
            if (words[0].equals("tap")) {
                if (!tap(front, step.trim().substring(3).trim())) System.out.println("nothing shown says that");
            } else if (words[0].equals("wait")) {
                long millis = (long) (Double.parseDouble(words[1]) * 1000);
                Thread.sleep(millis); // background work, such as the openid request, runs in real time
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            } else {
                call(words[0], Arrays.copyOfRange(words, 1, words.length));
            }
            if (!settle()) return;
        }
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        front = Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs what is due, launches each started activity, and prints the toasts and the front. */
    private boolean settle() throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; shadowOf(Looper.getMainLooper()).idle()) {
            if (next.getComponent() == null) {
                System.out.println("opens " + next.getAction() + " " + next.getData());
            } else {
                launch(next);
            }
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("toast: " + shadowOf(shown.get(toasts)).getTextOfLatestToast());
        }
        if (ShadowProcess.wasKilled(Process.myPid())) {
            System.out.println("process ended");
            return false;
        }
        System.out.println("front: " + front.getClass().getSimpleName() + (front.isFinishing() ? " (finished)" : ""));
        return true;
    }

    /** Taps the view, or the link in a text, that shows text: in a shown dialog, else in the activity. */
    static boolean tap(Activity front, String text) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) roots.add(0, dialog.getWindow().getDecorView());
        }
        roots.add(front.getWindow().getDecorView());
        for (View root : roots) {
            if (tap(root, text)) return true;
        }
        return false;
    }

    private static boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        } else if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown.toString().equals(text)) return view.performClick();
            if (shown instanceof Spanned) {
                Spanned spanned = (Spanned) shown;
                for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                    if (spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString().equals(text)) {
                        link.onClick(view);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Calls the method as Unity's CallStatic does, trying overloads with the fewest String parameters first. */
    private void call(String name, String[] args) throws Exception {
        Class<?> type = U3dPlugin.class;
        if (name.contains(".")) {
            type = find(name.substring(0, name.lastIndexOf('.')));
            name = name.substring(name.lastIndexOf('.') + 1);
        }
        List<Method> methods = new ArrayList<>();
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) methods.add(method);
        }
        methods.sort(Comparator.comparing(method -> Arrays.stream(method.getParameterTypes()).filter(String.class::equals).count()));
        for (Method method : methods) {
            Object[] values = new Object[args.length];
            try {
                for (int i = 0; i < args.length; i++) values[i] = convert(args[i], method.getParameterTypes()[i]);
            } catch (IllegalArgumentException e) {
                continue;
            }
            Object result = method.invoke(null, values);
            if (method.getReturnType() != void.class) {
                System.out.println("= " + (result instanceof Object[] ? Arrays.toString((Object[]) result) : result));
            }
            return;
        }
        System.out.println("no method " + type.getSimpleName() + "." + name + " takes " + Arrays.toString(args));
    }

    private static Class<?> find(String simpleName) throws ClassNotFoundException {
        for (String pkg : PACKAGES) {
            try {
                return Class.forName("com.galrovel.helper." + pkg + simpleName);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        throw new ClassNotFoundException(simpleName);
    }

    private static Object convert(String arg, Class<?> type) {
        if (type == String.class) return arg;
        if (type == boolean.class || type == Boolean.class) {
            if (!arg.equals("true") && !arg.equals("false")) throw new IllegalArgumentException(arg);
            return Boolean.valueOf(arg);
        }
        if (type == int.class || type == Integer.class) return Integer.valueOf(arg);
        if (type == long.class || type == Long.class) return Long.valueOf(arg);
        throw new IllegalArgumentException(type.getName());
    }
}
