/*
 * Builds and launches outgoing intents for opening a web page, the dialer, an email composer, a
 * Play Store page, an app recommendation and media sharing. Email and share texts may contain the
 * placeholder APP_NAME, which replaceTAGWithAppName swaps for the app_name string resource before
 * anything is sent. startShareMediaContent is the involved path. It converts the media Uri through
 * FileProviderUtil, asks the PackageManager which activities accept the share, and sorts those
 * activities by label. It then builds one targeted intent per activity, so email apps get a
 * subject and body while the others get a message text.
 */
package me.dorbenix.dorbenix.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import me.dorbenix.dorbenix.R;

public class IntentUtil {

    private final static String TAG = IntentUtil.class.getSimpleName();
    private static final String SIMPLE_NAME = "simpleName";
    private static final String PACKAGE_NAME = "packageName";
    private static final String CLASS_NAME = "className";
    private static final String APP_NAME = "APP_NAME";
    private static final String SHARE_INTENT_SUPPORTED_MIME_TYPES = "image/*|text/*";
    private static final String WE_CHAT_FULL_PACKAGE_NAME = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String TWITTER_PACKAGE = "com.twitter.android";
    private static final String SINA_WEIBO_PACKAGE = "com.sina.weibo";
    private static final String HANGOUTS_PACKAGE = "com.google.android.talk";
    private static final String VKONTAKTE_PACKAGE = "com.vkontakte.android";
    private static final String GMAIL_PACKAGE = "com.google.android.gm";
    private static final String WHATSAPP_PACKAGE = "com.whatsapp";
    private static final String VIBER_PACKAGE = "com.viber.voip";
    private static final String TWITTER = "twitter";
    private static final String ANDROID_DEFAULT_EMAIL_CLIENT_PACKAGE = "android.email";
    private static final String FACEBOOK = "facebook";
    private static final String INSTAGRAM = "instagram";
    private static final String MMS = "mms";

    public static void startBrowserIntent(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ex) {
            // A missing browser is reported to the user as a toast rather than thrown.
            Toast.makeText(context, "Cannot open web site: " + url, Toast.LENGTH_SHORT).show();
        }
    }

    public static void startTelephoneCallIntent(Context context, String phone) {
        Intent callInt = new Intent(Intent.ACTION_DIAL);
        callInt.setData(Uri.parse("tel:" + phone));
        try {
            context.startActivity(callInt);
        } catch (ActivityNotFoundException ex) {
            // A missing dialer is only logged.
            Log.e(TAG, ex.getMessage());
        }
    }

    public static void startEmailIntent(Context context, String emailAddress, String subject, String body) {
        subject = replaceTAGWithAppName(context, subject);
        body = replaceTAGWithAppName(context, body);

        // A null address becomes an empty mailto:, which leaves the recipient for the user to fill
        // in within the mail app.
        if (emailAddress == null)
            emailAddress = "";
        // Encoding stops characters such as '?' or '&' in the address from being read as parts of
        // a mailto query.
        emailAddress = Uri.encode(emailAddress);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailAddress));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // ACTION_SENDTO with a mailto: Uri limits the chooser to email apps; the chooser title is
        // empty.
        context.startActivity(Intent.createChooser(intent, ""));
    }

    public static void launchPlayStore(Context context, String appPackageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK allows the activity to be started from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // Falls back to the web page when no app handles market: links; this second call is
            // not caught and can still throw.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Unlike launchPlayStore, this has no fallback, so ActivityNotFoundException reaches the
     * caller.
     */
    public static void startRateIntent(Context context) throws ActivityNotFoundException {
        Uri uri = Uri.parse("market://details?id=ai.deepar.dreamoji");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        context.startActivity(goToMarket);
    }

    public static void startRecommendationIntent(Context context, String subject, String text) {
        Intent recommendationIntent = new Intent(Intent.ACTION_SEND);
        recommendationIntent.setType("text/plain");
        recommendationIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        recommendationIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(recommendationIntent, context.getString(R.string.recommend_app)));
    }

    public static void startShareMediaContent(Context context, Uri contentUri, String mimeType, String emailSubject, String emailBody, String messageText, String shareUrl) {
        emailSubject = replaceTAGWithAppName(context, emailSubject);
        // Example: the body "Made with APP_NAME" and a url u become the app name substituted, then
        // a newline, then u. A null shareUrl appends the text "null".
        emailBody = replaceTAGWithAppName(context, emailBody) + "\n" + shareUrl;
        messageText = replaceTAGWithAppName(context, messageText) + "\n" + shareUrl;

        List<String> supportedMediaDefaultApps = Arrays.asList(ANDROID_DEFAULT_EMAIL_CLIENT_PACKAGE, GMAIL_PACKAGE, WHATSAPP_PACKAGE, VIBER_PACKAGE,
                FACEBOOK_PACKAGE, VKONTAKTE_PACKAGE, WE_CHAT_FULL_PACKAGE_NAME, SINA_WEIBO_PACKAGE);
        List<String> restrictedShareContent = Arrays.asList("");

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        // These grants let the receiving app read and write the content Uri that FileProviderUtil
        // produced.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProviderUtil.getFileUri(context, contentUri));

        PackageManager packageManager = context.getPackageManager();
        // Flag 0 lists every activity that matches ACTION_SEND and the MIME type, without
        // requiring the default category.
        List<ResolveInfo> resolvedInfoList = packageManager.queryIntentActivities(shareIntent, 0);

        // When no app can take the share, the method returns without showing any UI.
        if (resolvedInfoList.isEmpty()) {
            return;
        }

        List<HashMap<String, String>> contentList = new ArrayList<>();

        for (ResolveInfo resolveInfo : resolvedInfoList) {
            if (resolveInfo.activityInfo == null) {
                continue;
            }

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(PACKAGE_NAME, resolveInfo.activityInfo.packageName);
            hashMap.put(CLASS_NAME, resolveInfo.activityInfo.name);
            // The label appears in the user's language and is used only for sorting.
            hashMap.put(SIMPLE_NAME, String.valueOf(resolveInfo.activityInfo.loadLabel(context.getPackageManager())));
            contentList.add(hashMap);
        }

        if (contentList.isEmpty()) {
            return;
        }

        // Sorts by label with String.compareTo, which is case-sensitive, so "Zoom" sorts before
        // "drive".
        Collections.sort(contentList, new Comparator<HashMap<String, String>>() {
            @Override
            public int compare(HashMap<String, String> first, HashMap<String, String> second) {
                return first.get(SIMPLE_NAME).compareTo(second.get(SIMPLE_NAME));
            }
        });

        List<Intent> intentList = new ArrayList<>();
        for (HashMap<String, String> hashMap : contentList) {
            // Each target gets its own copy carrying the stream and the grants, pinned to one
            // activity by package and class.
            Intent intentCopy = (Intent) shareIntent.clone();
            intentCopy.setPackage(hashMap.get(PACKAGE_NAME));
            intentCopy.setClassName(hashMap.get(PACKAGE_NAME), hashMap.get(CLASS_NAME));

            // Email apps are recognised by substring: any package containing "email" or the Gmail
            // package gets the subject and body, and every other package gets only messageText.
            if (hashMap.get(PACKAGE_NAME).contains("email") || hashMap.get(PACKAGE_NAME).contains(GMAIL_PACKAGE)) {
                intentCopy.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                intentCopy.putExtra(Intent.EXTRA_TEXT, emailBody);
            } else {
                intentCopy.putExtra(Intent.EXTRA_TEXT, messageText);
            }
            intentList.add(intentCopy);
        }

        // The last sorted intent becomes the chooser's main target and the rest are passed as
        // EXTRA_INITIAL_INTENTS, so each entry keeps its own per-app extras. With one target, the
        // initial list is empty.
        Intent chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), "");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
        context.startActivity(chooserIntent);
    }

    /**
     * Returns null or empty input unchanged, and otherwise replaces every occurrence of the
     * literal APP_NAME.
     */
    private static String replaceTAGWithAppName(Context context, String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        if (text.contains(APP_NAME)) {
            return text.replace(APP_NAME, context.getString(R.string.app_name));
        }
        return text;
    }
}
