/*
 * Runs the startup sequence that comes before the game. It shows the consent dialog, a channel
 * splash image or a channel splash activity, and finally launches the game activity, and
 * PreAuthorPresenter chooses each step through the View callbacks. Event-bus messages named
 * grantedPreAuthor and finishChannelSplash let other screens move the presenter forward. Most
 * callbacks post their work with runOnUiThread, so the presenter can call them from any thread.
 * The dialog has to exist before mPresenter.init() runs, because init may ask for it at once.
 */
package com.zennerel.extension.author.ui.preAuthor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.zennerel.extension.author.manager.PreAuthorConfigs;
import com.zennerel.extension.author.ui.author.AuthorDialog;
import com.zennerel.extension.author.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBaseActivity;
import com.zennerel.extension.common.utils.ClassUtils;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.io.InputStream;

public class PreAuthorActivity extends PBaseActivity<PreAuthorPresenter> implements PreAuthorContract.View {
    /**
     * 渠道欢迎页
     */
    private ImageView channelSplashImg;
    /**
     * 自己实现隐私协议时的弹框
     */
    private AuthorDialog mAutoDialog;

    @Override
    protected int initLayoutId() {
        return loadLayout("author_activity_pre_author");
    }

    @Override
    protected void initView() {
        channelSplashImg = findViewById(ResourceHelper.getViewId(this, "author_channel_img"));
    }

    @Override
    protected void initData() {
        // Both observers use this activity as their owner, and their payload type is void, so only
        // the event name carries meaning.
        HgEventBus.get()
                .with("grantedPreAuthor", void.class)
                .observe(this, unused -> mPresenter.grantedPreAuthor());

        HgEventBus.get()
                .with("finishChannelSplash", void.class)
                .observe(this, unused -> mPresenter.finishChannelActivity());

        // The dialog is created before init because init can call showPreAuthorization straight
        // away, and that needs mAutoDialog to be non-null.
        mAutoDialog = new AuthorDialog(this);
        mPresenter.init();
    }

    @Override
    public void showChannelSplashActivity() {
        runOnUiThread(() -> {
            // The splash activity's class name comes from PreAuthorConfigs and is loaded by name
            // through ClassUtils. overridePendingTransition(0, 0) removes the switch animation.
            String channelSplashActivity = PreAuthorConfigs.getChannelSplashActivity(PreAuthorActivity.this);
            Logger.debug("Channel Splash Activity : " + channelSplashActivity);
            Class<?> clazz = ClassUtils.getInstance().loadClass(this, channelSplashActivity);
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
            this.overridePendingTransition(0, 0);
        });
    }

    @Override
    public void showChannelSplashPng() {
        runOnUiThread(() -> {
            // Any open consent dialog is dismissed first so that it does not cover the image.
            closeAllDialog();

            String s = "splash/channel_splash_portrait.png";
            // The landscape asset is used when the screen is landscape; otherwise the portrait
            // asset is used.
            if (ScreenUtils.isScreenLandscape(this)) {
                s = "splash/channel_splash_landscape.png";
            }
            InputStream stream = null;
            InputStream is;
            try {
                stream = getAssets().open(s);
                is = stream;
                Bitmap bitmap;
                bitmap = BitmapFactory.decodeStream(is);
                channelSplashImg.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Alpha goes from 1 to 1, so nothing visibly fades. The animation plays once and acts
            // as a 3000 ms timer, and its end calls finishChannelPng.
            AlphaAnimation ani = new AlphaAnimation(1, 1);
            ani.setRepeatMode(Animation.REVERSE);
            ani.setRepeatCount(0);//"-1"表示设置动画无限循环,"1"表示让动画循环一次
            ani.setDuration(3000L - 0L);

            channelSplashImg.setAnimation(ani);
            ani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mPresenter.finishChannelPng();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

            });
        });
    }

    @Override
    public void showPreAuthorization() {
        // Both steps go through runOnUiThread in this order, so a dialog that is already open is
        // dismissed before it is shown again.
        closeAllDialog();
        runOnUiThread(() -> mAutoDialog.show());
    }

    @Override
    public void showGame() {
        runOnUiThread(() -> {
            // The game activity's class name is read from the GAME_ACTIVITY meta-data key and
            // loaded by name. The presenter is detached only after startActivity has been called.
            String gameActivity = MetaDataUtils.getMetaData(this,"GAME_ACTIVITY","{sdk_game_activity}");
            Logger.debug("Game Activity : " + gameActivity);
            Class<?> clazz = ClassUtils.getInstance().loadClass(this, gameActivity);
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
            mPresenter.onDetached();
        });
    }

    @Override
    public void closeAllDialog() {
        runOnUiThread(() -> {
            if (null != mAutoDialog && mAutoDialog.isShowing()) {
                mAutoDialog.dismiss();
            }
        });
    }

    @Override
    protected PreAuthorPresenter initPresenter() {
        // This activity serves as both the Activity and the View that are passed to the presenter.
        return new PreAuthorPresenter(this, this);
    }

}
