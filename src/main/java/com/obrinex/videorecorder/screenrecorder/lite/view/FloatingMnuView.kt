/*
 * Draws the draggable recording bubble that RecorderService shows in a window added through
 * WindowManager. It has two faces: the menu face (llMenu) while the app is in the background, and
 * the time face (rlTime with the counter text) while it is in the foreground; most public methods
 * switch between these faces. The service feeds touch moves to onTouchMove, which shifts the
 * window layout params and, in the background, snaps the bubble to a centre zone. Two Handlers
 * drive delayed changes 2900 ms after scheduling, and the flags isFaded, isOnTouch and
 * isTimeHidden are shared by all these paths.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Vibrator
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.recorder.overlay.FloatingView
import billing2.ScreenUtils
import butterknife.BindView
import com.bumptech.glide.Glide
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.RecorderLiteApplication
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class FloatingMnuView(
    context: Context?,
    windowManager: WindowManager,
    service: RecorderService
) : FloatingView(
    context,
    windowManager, service
) {
    @BindView(R.id.rl_parent)
    lateinit var rlParent: RelativeLayout

    @BindView(R.id.rl_time)
    lateinit var rlTime: ConstraintLayout

    @BindView(R.id.img_bg_floating_mnu)
    lateinit var imgBg: ImageView

    @BindView(R.id.img_bg_txt_time)
    lateinit var imgBgTime: ImageView

    @BindView(R.id.txt_time_icon)
    lateinit var txtCountTime: TextView

    @BindView(R.id.ll_menu)
    lateinit var llMenu: LinearLayout

    @BindView(R.id.img_point_left)
    lateinit var imgPointLeft: ImageView

    @BindView(R.id.img_point_right)
    lateinit var imgPointRight: ImageView
    /**
     * hideHandler runs the delayed fadeMenu and countdownHandler runs the delayed applyTimeStyle;
     * each is created on first use and cleared when a drag starts.
     */
    var hideHandler: Handler? = null
    var countdownHandler: Handler? = null
    /**
     * Half the content width in pixels, set after the first layout; it sets both the inset from
     * the screen edge and the slide distance in animateToSide.
     */
    var radius = 0
    var isSnapped = false

    var isTimeHidden = false


    /**
     * True while the last move was inside the snap zone, so the vibration fires once per entry
     * instead of on every move.
     */
    var wasInSnapZone: Boolean = false
    var hasSentRecordStart: Boolean = false
    /**
     * While true, fadeMenu leaves the bubble untouched; onTouchMove sets it and setOnTouch changes
     * it.
     */
    @JvmField
    public var isOnTouch = false
    var isFaded = false

    override fun attachToWindow() {
        super.attachToWindow()
        // The width is known only after layout, so the inset from the edge is applied in a
        // one-shot layout listener.
        contentView.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    radius = contentView.width / 2
                    val p = layoutParams
                    // x is treated as an offset from the screen's middle, with negative values on
                    // the left. With a 1080 px screen and a 200 px bubble, radius is 100 and x
                    // becomes 440 or -440, so the bubble sits fully on screen against the nearer
                    // edge.
                    if (p.x < 0) {
                        p.x = -ScreenUtils.getScreenWidth() / 2 + radius
                    } else {
                        p.x = ScreenUtils.getScreenWidth() / 2 - radius
                    }
                    p.y = 0
                    // WindowManager throws for a view that is not attached, so the update is
                    // skipped in that case.
                    if (attached) {
                        windowManager.updateViewLayout(this@FloatingMnuView, p)
                    }
                }
            })
        // The service itself handles touches on the bubble.
        setOnTouchListener(recorderService)
    }

    override fun hideContent() {
        super.hideContent()
        visibility = GONE
    }

    override fun onViewCreated() {
        contentView.id = R.id.view_floating_mnu
        Glide.with(context)
            .load(R.drawable.bg_floating_menu)
            .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(imgBg)
        val p = layoutParams
        // Before the width is known, the bubble is placed at the edge of its side (plus or minus
        // half the screen width); the layout listener then pulls it in by radius.
        if (p.x < 0) {
            p.x = -ScreenUtils.getScreenWidth() / 2
        } else {
            p.x = ScreenUtils.getScreenWidth() / 2
        }
    }

    override fun detachFromWindow() {
        super.detachFromWindow()
        // Parks the stored position a full screen width to the right, with y reset to 0.
        layoutParams.x = ScreenUtils.getScreenWidth()
        layoutParams.y = 0
        val service = recorderService
        // No status is broadcast while the application is closing.
        if (!(service.application as RecorderLiteApplication).isClosing) {
            // Gửi trạng thái hiển thị của menu nổi
            val intent = Intent()
            intent.putExtra(
                "EXTRA_STATUS_FL_MENU_VIEW",
                service.getFloatingMenu().attached && service.getFloatingMenu().isDisplayed && service.getFloatingMenu().visibility == VISIBLE
            )
            intent.action = "LISTENER_RETURN_STATUS_FL_MNU"
            service.getBroadcastManager().sendBroadcast(intent)
        }
    }

    override fun showContent() {
        super.showContent()
        visibility = VISIBLE
    }

    override fun getLayout(): Int {
        return R.layout.floating_menu
    }

    /**
     * Drag start values: onTouchMove places the bubble at initialX/initialY plus the finger's
     * offset from touchDownX/touchDownY, so these must hold the touch-down state before moves
     * arrive.
     */
    var initialX = 0
    var initialY = 0
    var touchDownX = 0f
    var touchDownY = 0f
    var lastActionTime: Long = 0
    var lastMoveTime: Long = 0

    fun onTouchMove(event: MotionEvent) {
        // Pending fade and countdown tasks are cancelled so they cannot dim or slide the bubble
        // during the drag.
        hideHandler?.removeCallbacksAndMessages(null)
        countdownHandler?.removeCallbacksAndMessages(null)
        isOnTouch = true

        // Undoes any slide from animateToSide and shows the face for the current app state.
        rlParent.translationX = 0f
        if (!recorderService.isAppInForeground) {
            isFaded = false
            llMenu.visibility = VISIBLE
        } else {
            rlTime.visibility = VISIBLE
            updateCountVisibility()
            llMenu.visibility = GONE

        }


        lastMoveTime = System.currentTimeMillis()
        // Once the service's floatingMenuShow has its hasSentRecordStart flag set, moves no longer
        // reposition this bubble.
        if (recorderService.floatingMenuShow.hasSentRecordStart) {
            return
        }


        // Moves count only when more than 220 ms have passed since lastActionTime; with
        // lastActionTime 1000, a move at 1150 is ignored and one at 1250 drags.
        if (lastMoveTime - lastActionTime > 220) {
            // Tính toán khoảng cách di chuyển dựa trên sự thay đổi vị trí của ngón tay và vị trí ban đầu
            val dx = (event.rawX - touchDownX).toDouble()
            val dy = (event.rawY - touchDownY).toDouble()

            // The new position is the start position plus the finger offset: initialX 440 and a
            // finger 300 px to the left give x 140.
            layoutParams.x = initialX + dx.toInt()
            layoutParams.y = initialY + dy.toInt()

            // In the background, a bubble within 170 px of the point (0, screen height / 3) snaps
            // to that point. For a 2400 px tall screen the target y is 800, so x 140 and y 900
            // snap to (0, 800), while x 200 does not.
            if (!recorderService.isAppInForeground) {
                // Hút về vị trí giữa khi kéo vào vùng ±170
                if (layoutParams.x > 170 || layoutParams.x < -170) {
                    wasInSnapZone = false
                    isSnapped = false
                } else if (layoutParams.y < (ScreenUtils.getScreenHeight() / 3) - 170 || layoutParams.y > (ScreenUtils.getScreenHeight() / 3) + 170) {
                    wasInSnapZone = false
                    isSnapped = false
                } else {
                    layoutParams.x = 0
                    layoutParams.y = ScreenUtils.getScreenHeight() / 3
                    // Vibrates for 140 ms only on entering the zone; leaving it clears
                    // wasInSnapZone, so the next entry vibrates again.
                    if (!wasInSnapZone) {
                        wasInSnapZone = true
                        // Rung nhẹ 140ms, 1 lần duy nhất
                        val vibrator =
                            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                        vibrator?.vibrate(140)
                    }
                    isSnapped = true
                }

            }

            if (attached) {
                windowManager.updateViewLayout(this, layoutParams)
            }
            // 🔐 Đảm bảo chỉ gọi một lần khi vừa bắt đầu drag đúng object
            if (!hasSentRecordStart && !recorderService.isAppInForeground) {
                // Called at most once while hasSentRecordStart stays false, on the first
                // qualifying background drag.
                recorderService.animateRemoveView(true)
                hasSentRecordStart = true
            }
        }
    }


    public fun showExitState() {
        Glide.with(context)
            .load(R.drawable.bg_floating_exit)
            .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(imgBg)
        imgBg.setAlpha(1f)
        llMenu.visibility = VISIBLE
    }

    public fun showTimeState() {
        updateCountVisibility()
        showTimeLayout()
        llMenu.visibility = GONE
    }

    public fun showMenuState() {
        imgBg.setAlpha(1f)
        Glide.with(context).load(R.drawable.bg_floating_menu)
            .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgBg)
        llMenu.visibility = VISIBLE
    }

    public fun hideMenu() {
        llMenu.visibility = GONE
    }

    public fun hideTimeLayout() {
        rlTime.visibility = INVISIBLE
    }

    public fun hideCountTime() {
        txtCountTime.visibility = INVISIBLE
    }

    /**
     * Returns the bubble to its unfaded, unslid face: the menu face at full opacity in the
     * background, or in the foreground the time face with the side pointers hidden.
     */
    public fun resetState(isAppInForeground: Boolean) {
        isTimeHidden = false
        rlParent.translationX = 0f
        isFaded = false
        if (!isAppInForeground) {
            imgBg.setAlpha(1f)
            llMenu.visibility = VISIBLE
            rlTime.visibility = GONE
        } else {
            llMenu.visibility = GONE
            imgBgTime.setAlpha(1f)
            imgPointLeft.visibility = GONE
            imgPointRight.visibility = GONE
            rlTime.visibility = VISIBLE
        }
    }

    /**
     * In the background, this dims the bubble to 0.4 and slides it toward its edge, but only if it
     * is not faded yet and not being touched; in the foreground it just hides the menu row.
     */
    public fun fadeMenu(isAppInForeground: Boolean) {
        if (!isAppInForeground) {
            if (!isFaded && !isOnTouch) {
                imgBg.setAlpha(0.4f)
                isFaded = true
                llMenu.visibility = VISIBLE
                rlTime.visibility = GONE
                animateToSide(false)
            }
        } else {
            llMenu.visibility = GONE
        }
    }

    /**
     * Shows the time face at full strength, then after 2900 ms applyTimeStyle dims it and slides
     * it aside; clearing earlier callbacks first means repeated calls restart the timer instead of
     * stacking.
     */
    public fun showCountdown() {
        isTimeHidden = false
        imgBgTime.setAlpha(1f)
        txtCountTime.setTextColor(resources.getColor(R.color.white))
        updateCountVisibility()
        imgPointLeft.visibility = GONE
        imgPointRight.visibility = GONE
        // Handler() binds to the calling thread's looper, so this must run on a thread that has
        // one, such as the main thread.
        if (countdownHandler == null) countdownHandler = Handler()
        countdownHandler!!.removeCallbacksAndMessages(null)
        countdownHandler!!.postDelayed({
            applyTimeStyle(this)
        }, 2900)
    }

    /**
     * Calls the base detachFromWindow directly, skipping this class's override so no status
     * broadcast is sent, then moves x a full screen width out to the nearer side.
     */
    public fun snapToEdge() {
        super.detachFromWindow()
        val p = layoutParams
        if (p.x < 0) {
            p.x = -ScreenUtils.getScreenWidth()
        } else {
            p.x = ScreenUtils.getScreenWidth()
        }
        p.y = 0
    }

    public fun setOnTouch(q: Boolean) {
        isOnTouch = q
    }

    fun setScreenPortrait(screenPortrait: Boolean) {
    }

    public fun setTime(s: String) {
        showTimeLayout()
        updateCountVisibility()
        txtCountTime.setText(s)
        hideMenu()

    }

    public fun showTimePointers() {
        imgBgTime.setAlpha(1f)
        updateCountVisibility()
        imgPointLeft.visibility = GONE
        imgPointRight.visibility = GONE
        rlTime.visibility = VISIBLE
        rlParent.setTranslationX(0f)
    }

    /**
     * Resets the face, then fades it 2900 ms later; any earlier fade is cancelled, so only the
     * latest call fires.
     */
    public fun scheduleHide(isAppInForeground: Boolean) {
        resetState(isAppInForeground)
        llMenu.visibility = VISIBLE
        if (hideHandler == null) hideHandler = Handler()
        hideHandler!!.removeCallbacksAndMessages(null)
        hideHandler!!.postDelayed({ fadeMenu(isAppInForeground) }, 2900)
    }

    public fun showTimeLayout() {
        rlTime.setVisibility(VISIBLE)
    }

    /**
     * isTimeHidden, set by animateToSide, keeps the counter gone until resetState or showCountdown
     * clears it.
     */
    public fun updateCountVisibility() {
        if (!isTimeHidden) {
            txtCountTime.visibility = VISIBLE
        } else {
            txtCountTime.visibility = GONE
        }
    }

    /**
     * Slides rlParent over 300 ms toward the side the bubble sits on, with x 0 counting as left.
     * The shift is radius × 100 / 45 / 2 in the foreground and radius × 100 / 75 / 2 in the
     * background; for radius 100 that is about 111 px or 67 px. In the foreground it also dims the
     * time face, hides the counter and shows the pointer image on the side opposite the slide.
     */
    public fun animateToSide(isAppInForeground: Boolean) {
        if (isAppInForeground) {
            imgBgTime.setAlpha(0.4f)
            isFaded = true
        }

        if (isAppInForeground) {
            if (layoutParams.x > 0) {
                txtCountTime.visibility = GONE
                imgPointLeft.visibility = VISIBLE
                imgPointRight.visibility = GONE
                // Di chuyển bên phải
                rlParent.animate()
                    .setDuration(300)
                    .translationX((100 * radius) / 45f / 2f)
            } else {
                txtCountTime.visibility = GONE
                imgPointLeft.visibility = GONE
                imgPointRight.visibility = VISIBLE
                // Di chuyển bên trái
                rlParent.animate()
                    .setDuration(300)
                    .translationX(-(100 * radius) / 45f / 2f)
            }
        } else {
            if (layoutParams.x > 0) {
                // Di chuyển bên phải
                rlParent.animate()
                    .setDuration(300)
                    .translationX((100 * radius) / 75f / 2f)
            } else {
                // Di chuyển bên trái
                rlParent.animate()
                    .setDuration(300)
                    .translationX(-(100 * radius) / 75f / 2f)
            }
        }

        isTimeHidden = true
    }

    /**
     * Reads the visible state kept by FloatingView.
     */
    val isDisplayed: Boolean
        get() = visible

    /**
     * BlinkTask alternates these while the recording is paused.
     */
    public fun blinkOn() {
        txtCountTime.visibility = VISIBLE
    }

    public fun blinkOff() {
        txtCountTime.visibility = INVISIBLE
    }

    /**
     * The countdown is over: the bubble, hidden while the menu was open, shows again.
     */
    public fun onCountdownFinished() {
        if (attached) {
            showContent()
        }
    }

    /**
     * The expanded menu is closing: the bubble re-applies the face of the current state.
     */
    public fun refresh() {
        resetState(recorderService.isAppInForeground)
    }

    /**
     * The recording starts: the bubble takes its time face.
     */
    public fun updateRecordState() {
        showTimeState()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
        /**
         * Runs from countdownHandler and reads isAppInForeground when it fires, not when it was
         * scheduled, to choose the slide.
         */
        private fun applyTimeStyle(view: FloatingMnuView) {
            view.imgBgTime.alpha = 0.4f
            view.txtCountTime.setTextColor(view.resources.getColor(R.color.white_40_alpha))
            view.animateToSide(view.recorderService.isAppInForeground)
        }
    }
}
