/*
 * Builds the shared screen shell for subclass activities: onCreate loads a base layout holding a
 * toolbar and navigation drawer, inflates the subclass's own layout into its container, binds
 * views, then sets up the toolbar and drawer. Clicks on drawer entries all reach
 * onDrawerMenuItemClick, which mostly logs a Track event and opens an external intent. The
 * activityVisible flag, set in onCreate and onResume and cleared in onPause, lets
 * showLoadingDialog skip work while paused. The startActivityPush helpers launch other activities
 * with the push animation pair.
 */
package me.dorbenix.dorbenix.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.dialogs.LoadingDialogFragment;
import me.dorbenix.dorbenix.tracking.Track;
import me.dorbenix.dorbenix.util.AppUtil;
import me.dorbenix.dorbenix.util.FragmentUtil;
import me.dorbenix.dorbenix.util.IntentUtil;
import me.dorbenix.dorbenix.views.CustomDrawerLayout;
import me.dorbenix.dorbenix.views.DrawerMenuItem;

/**
 * The base activity class, providing the toolbar and navigation drawer.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @BindView(R.id.drawerLayout)
    protected CustomDrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.appVersionTextView)
    protected TextView appVersionTextView;
    @BindView(R.id.switchNotifications)
    protected Switch switchNotifications;
    @BindView(R.id.reportCopyrightMenuItem)
    DrawerMenuItem reportCopyrightMenuItem;

    protected LoadingDialogFragment loadingDialogFragment;
    /**
     * True between resume and pause; only showLoadingDialog reads it.
     */
    protected boolean activityVisible;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FrameLayout contentView = findViewById(R.id.layoutContainer);
        // Inflated with no parent, so the child root's layout params are dropped and FrameLayout
        // defaults apply; this must precede ButterKnife.bind so subclass views exist when their
        // fields are bound.
        contentView.addView(getLayoutInflater().inflate(getLayoutResource(), null));

        // Must run before initToolbar and initDrawer, which dereference the bound toolbar,
        // drawerLayout, switch and menu item.
        ButterKnife.bind(this);

        initToolbar();
        initDrawer();

        activityVisible = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        this.activityVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        this.activityVisible = false;
    }

    private void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }

            // Posted so it runs after onCreate returns, after syncState in initDrawer has set the
            // toggle's own indicator; the hamburger drawable then replaces it.
            toolbar.post(new Runnable() {
                @Override
                public void run() {
                    toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_hamburger, null));
                }
            });
        }
    }

    public void showLoadingDialog() {
        // While paused nothing is attached and loadingDialogFragment keeps its previous value.
        if (!activityVisible) return;

        loadingDialogFragment = new LoadingDialogFragment();
        FragmentUtil.attachTo(this, loadingDialogFragment, LoadingDialogFragment.TAG);
    }

    public void dismissLoadingDialog() {
        if (loadingDialogFragment != null) {
            // The state-loss variant lets dismissal proceed even after state has been saved;
            // nulling the field makes repeated calls no-ops.
            loadingDialogFragment.dismissAllowingStateLoss();
            loadingDialogFragment = null;
        }
    }

    private void initDrawer() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // Matches the toolbar indicator to whether the drawer is currently open.
        actionBarDrawerToggle.syncState();

        // Fills the version string's three placeholders with two fixed numbers and then the build
        // version from AppUtil.
        String versionText = String.format(
                getString(R.string.version),
                3,
                1,
                AppUtil.getBuildVersion(this)
        );
        appVersionTextView.setText(versionText);

        switchNotifications.setChecked(Track.isEnabled());
        // The listener ignores isChecked: it flips Track from its current state, then re-applies
        // what Track reports, so the switch shows the real tracking state rather than just the
        // tap.
        switchNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Track.toggle(!Track.isEnabled());
                switchNotifications.setChecked(Track.isEnabled());
            }
        });

        if ("ai.deepar.dreamoji".startsWith("ai.deepar.dreamoji")) {
            reportCopyrightMenuItem.setVisibility(View.GONE);
        }
    }

    /**
     * Each listed id reaches this one handler through BaseActivity_ViewBinding, which attaches a
     * debouncing listener per view.
     */
    @OnClick({
            R.id.closeMenuImageButton,
            R.id.recommendButton,
            R.id.sendFeedbackMenuItem,
            R.id.visitWebsiteMenuItem,
            R.id.poweredBbDeepArMenuItem,
            R.id.reportCopyrightMenuItem,
            R.id.dorbenixLink,
    })
    protected void onDrawerMenuItemClick(View view) {
        // Every branch except the close button logs a Track event before launching its intent; an
        // unlisted id does nothing.
        switch (view.getId()) {
            case R.id.recommendButton:
                Track.event(Track.SHARE_APP);
                IntentUtil.startRecommendationIntent(this, "", AppUtil.getGooglePlayStoreUrl());
                break;
            case R.id.sendFeedbackMenuItem:
                Track.event(Track.SEND_FEEDBACK);
                IntentUtil.startEmailIntent(this, getString(R.string.feedback_recipient), getString(R.string.feedback_subject), "");
                break;
            case R.id.visitWebsiteMenuItem:
                Track.event(Track.VISIT_WEBSITE);
                IntentUtil.startBrowserIntent(this, getString(R.string.mrr_mrr_website_url));
                break;
            case R.id.poweredBbDeepArMenuItem:
                Track.event(Track.VISIT_DEEPAR);
                IntentUtil.startBrowserIntent(this, getString(R.string.deep_ar_website_url));
                break;
            case R.id.reportCopyrightMenuItem:
                Track.event(Track.REPORT_COPYRIGHT);
                IntentUtil.startEmailIntent(this, getString(R.string.report_copyright_recipient), getString(R.string.report_copyright_subject), "");
                break;
            case R.id.closeMenuImageButton:
                drawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.dorbenixLink:
                Track.event(Track.OPEN_DORBENIX);
                IntentUtil.launchPlayStore(this, getString(R.string.mrr_mrr_app_link));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a press with the drawer shut reaches the default
        // handling.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Subclasses return the layout id that onCreate inflates into the layoutContainer frame.
     */
    protected abstract int getLayoutResource();

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Update the original intent.
        setIntent(intent);
    }

    public void startActivityPush(Class<?> actClass) {
        startActivityPush(actClass, null);
    }

    public void startActivityPush(Class<?> activityClass, Bundle bundle) {
        // createBaseIntent disables the system transition, and overridePendingTransition right
        // after startActivity supplies the push enter and leave animations instead.
        Intent intent = createBaseIntent(activityClass, bundle, null);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_push_enter, R.anim.anim_push_leave);
    }

    public void startActivityPushWithClearTask(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        // CLEAR_TASK only takes effect together with NEW_TASK; it finishes every activity in the
        // target task, so the started activity becomes its root and back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_push_enter, R.anim.anim_push_leave);
    }

    private Intent createBaseIntent(Class<?> activityClass, Bundle bundle, String title) {
        Intent intent = new Intent(this, activityClass);
        // A null bundle adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }
}
