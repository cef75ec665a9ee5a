/*
 * A toggle switch drawn on a canvas as a pill-shaped background with a round knob and optional
 * open and close labels, with colors and labels read from styled attributes. A tap flips
 * isChecked, notifies the listener, and starts two 200 ms animators. One drives
 * mAnimationFraction, which sets the knob position and the label alpha. The other blends
 * mCurrentColor, the background color. onDraw reads these shared fields on every frame. setChecked
 * jumps straight to the end state without animating or notifying the listener, and taps are
 * ignored while isAnimation is set.
 */
package com.samsung.android.game.gamehome.ui.switchview;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.game.gamehome.R;

import styleable.StyleableAttrs;

public class CustomSwitch extends View implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {


    /**
     * A fraction of 1 means fully open and 0 means fully closed.
     */
    private final static float ANIMATION_MAX_FRACTION  = 1.0f;
    /**
     * The height is derived from the width, so a 200 px wide switch is 76 px tall.
     */
    private final static float DEFAULT_WIDTH_HEIGHT_PERCENT =0.38f;
    private Paint mOpenBackgroundPaint;
    private Paint mCloseBackgroundPaint;
    private Paint mDisaboleTextPaint;
    private Paint mEnableTextPaint;
    private Paint mOpenSlidePaint;
    private Paint mCloseSlidePaint;

    private RectF roundRect;
    private Path bgPath;

    private ValueAnimator mValueAnimator;

    /**
     * Runs from 0 to 1 and sets both the knob's x position and how opaque each label is.
     */
    private float mAnimationFraction;

    private int mWidth,mHeight;

    private boolean isChecked;


    private int mOpenColor = Color.GREEN;
    private int mCloseColor = Color.GRAY;
    private String openText,closeText;
    /**
     * The background color that is actually drawn; it holds blended values while a toggle
     * animates.
     */
    private int mCurrentColor = Color.GRAY;

    private OnCheckedChangeListener mCheckedChangeListener;

    /**
     * True from the start of the fraction animator until it ends or is cancelled; while set, taps
     * are consumed but ignored.
     */
    private boolean isAnimation;

    private Context mContext;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }


    public CustomSwitch(Context context) {
        this(context,null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // The attribute indices follow the order of StyleableAttrs.switchAttrs. The close color
        // also seeds mCurrentColor, so an unchecked switch is drawn in it before any toggle.
        final TypedArray a = mContext.obtainStyledAttributes(attrs, StyleableAttrs.switchAttrs);
        openText = a.getString(3);
        closeText = a.getString(1);
        mOpenColor = a.getColor(2, Color.GREEN);
        mCloseColor = mCurrentColor = a.getColor(0, Color.GRAY);
        a.recycle();
        init();
    }


    /**
     * The close paints draw a 4 px outline, while the open paints fill. Both background paints get
     * mCurrentColor on every draw, so their resource color here is replaced before use.
     */
    private void init() {

        mCloseBackgroundPaint = new Paint();
        mCloseBackgroundPaint.setAntiAlias(true);
        mCloseBackgroundPaint.setDither(true);
        mCloseBackgroundPaint.setStrokeWidth(4f);
        mCloseBackgroundPaint.setColor(mContext.getColor(R.color.search_button_open_text));
        mCloseBackgroundPaint.setStyle(Paint.Style.STROKE);

        mOpenBackgroundPaint = new Paint();
        mOpenBackgroundPaint.setAntiAlias(true);
        mOpenBackgroundPaint.setDither(true);
        mOpenBackgroundPaint.setColor(mContext.getColor(R.color.search_button_open_text));
        mOpenBackgroundPaint.setStyle(Paint.Style.FILL);

        mDisaboleTextPaint = new Paint();
        mDisaboleTextPaint.setAntiAlias(true);
        mDisaboleTextPaint.setDither(true);
        mDisaboleTextPaint.setStyle(Paint.Style.FILL);
        mDisaboleTextPaint.setColor(mContext.getColor(R.color.search_button_open_text));
        mDisaboleTextPaint.setTextAlign(Paint.Align.CENTER);

        mEnableTextPaint = new Paint();
        mEnableTextPaint.setAntiAlias(true);
        mEnableTextPaint.setDither(true);
        mEnableTextPaint.setStyle(Paint.Style.FILL);
        mEnableTextPaint.setColor(Color.WHITE);
        mEnableTextPaint.setTextAlign(Paint.Align.CENTER);

        mOpenSlidePaint = new Paint();
        mOpenSlidePaint.setColor(Color.WHITE);
        mOpenSlidePaint.setAntiAlias(true);
        mOpenSlidePaint.setDither(true);
        mOpenSlidePaint.setStyle(Paint.Style.FILL);

        mCloseSlidePaint = new Paint();
        mCloseSlidePaint.setAntiAlias(true);
        mCloseSlidePaint.setDither(true);
        mCloseSlidePaint.setStrokeWidth(4f);
        mCloseSlidePaint.setColor(mContext.getColor(R.color.search_button_open_text));
        mCloseSlidePaint.setStyle(Paint.Style.STROKE);


        roundRect = new RectF();
        bgPath = new Path();
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    /**
     * Both the color and the fraction jump to the end state, so no animation runs and the listener
     * is not called.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        if(isChecked){
            mCurrentColor = mOpenColor;
            mAnimationFraction  = ANIMATION_MAX_FRACTION;
        }else{
            mCurrentColor = mCloseColor;
            mAnimationFraction = 0.0f;
        }
        invalidate();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured height ignores the height spec and is always the width size times 0.38.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthSize, (int) (widthSize * DEFAULT_WIDTH_HEIGHT_PERCENT));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is drawn before the knob so the knob sits on top of it.
        drawBackground(canvas);
        drawSlide(canvas);
    }



    private void drawSlide(Canvas canvas) {

        // The knob center travels from h/2 to w − h/2. For example, with w = 200 and h = 76, the
        // travel is 124, the center moves from x = 38 to x = 162, and the radius is about 25.3.
        float totalLength = mWidth - mHeight;
        if(isChecked){
            canvas.drawCircle(totalLength * mAnimationFraction  + mHeight / 2.0f ,
                mHeight/ 2.0f,
                mHeight/3.0f, mOpenSlidePaint);

        }else{
            // When unchecked, the knob is an outline drawn with the 4 px stroke paint and moved 2
            // px to the right.
            canvas.drawCircle(totalLength * mAnimationFraction  + mHeight / 2.0f + 2.0f,
                mHeight/ 2.0f,
                mHeight/3.0f, mCloseSlidePaint);

        }


    }

    private void drawBackground(Canvas canvas) {
        mOpenBackgroundPaint.setColor(mCurrentColor );
        mCloseBackgroundPaint.setColor(mCurrentColor );
        if(isChecked){
            getPath(bgPath,0.0f,mWidth,0.0f,0.0f);
            canvas.drawPath(bgPath, mOpenBackgroundPaint);

        }else{
            // A padding of 2 is half of the 4 px stroke, and since a stroke is centered on the
            // path, this keeps the outline inside the view bounds.
            getPath(bgPath,0.0f,mWidth,0.0f,2.0f);
            canvas.drawPath(bgPath, mCloseBackgroundPaint);

        }

        mDisaboleTextPaint.setTextSize(mHeight/2.0f);
        mEnableTextPaint.setTextSize(mHeight/2.0f);
        Paint.FontMetrics directionPaint=mDisaboleTextPaint.getFontMetrics();
        // The text size is h/2, and the baseline sits 0.3 of the font's line height below the
        // vertical center.
        int baseLine = (int) ((directionPaint.bottom - directionPaint.top) * 0.3 + mHeight/2.0f);

        if (openText != null && !"".equals(openText)) {
            // The labels cross-fade: at a fraction of 0.5 both have alpha 127, the open label is
            // opaque at 1, and the close label is opaque at 0.
            mEnableTextPaint.setAlpha((int) (255 * mAnimationFraction));
            // With centered alignment, the open label is centered at 40% of the width and the
            // close label at 60%.
            canvas.drawText(openText, mWidth * 0.4f, baseLine, mEnableTextPaint);
        }
        if(closeText != null && !"".equals(closeText)){
            mDisaboleTextPaint.setAlpha((int) (255 * (1 -mAnimationFraction)));
            canvas.drawText(closeText, mWidth * 0.6f, baseLine, mDisaboleTextPaint);
        }


    }

    /**
     * Reuses the shared rectangle and path, with a corner radius of h/2 so both ends are
     * semicircles. With left and start at 0, the rectangle is (padding, padding, right − padding,
     * h − padding).
     */
    private void getPath(Path path,float left, float right,float start,float padding) {
        roundRect.set(left + start + padding,
            left + padding,
            right + left + start - padding,
            mHeight - left - padding);
        path.rewind();
        path.addRoundRect(roundRect, mHeight / 2.0f, mHeight / 2.0f, Path.Direction.CW);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true on ACTION_DOWN, through the break, keeps the view receiving the rest
            // of the gesture, including ACTION_UP.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if(isAnimation){
                    return  true;
                }
                // The animation starts before isChecked is flipped, because startColorAnimation
                // picks its start and end colors from the old state.
                if(isChecked){
                    startCloseAnimation();
                    isChecked = false;
                    if(mCheckedChangeListener != null){
                        mCheckedChangeListener.onCheckedChanged(false);
                    }
                }else{

                    startOpeAnimation();
                    isChecked = true;
                    if(mCheckedChangeListener != null){
                        mCheckedChangeListener.onCheckedChanged(true);
                    }
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }


    private void startCloseAnimation(){
        // This view listens both to the frame updates and to the start and end events, which drive
        // isAnimation.
        mValueAnimator = ValueAnimator.ofFloat(ANIMATION_MAX_FRACTION, 0);
        mValueAnimator.setDuration(200);
        mValueAnimator.addUpdateListener(this);
        mValueAnimator.addListener(this);
        mValueAnimator.start();
        startColorAnimation();
    }


    private void startColorAnimation() {
        // At the time of this call, isChecked still holds the state before the tap, so the blend
        // runs from the old state's color to the new one.
        int startColor = isChecked ? mOpenColor : mCloseColor;
        int endColor = isChecked ? mCloseColor : mOpenColor;
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimation.setDuration(200);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // This animator only stores the color; redraws come from the fraction animator's
                // invalidate, which runs for the same 200 ms.
                mCurrentColor = (Integer) animator.getAnimatedValue();
            }

        });
        colorAnimation.start();
    }

    private void startOpeAnimation(){
        mValueAnimator = ValueAnimator.ofFloat(0, ANIMATION_MAX_FRACTION);
        mValueAnimator.setDuration(200);
        mValueAnimator.addUpdateListener(this);
        mValueAnimator.addListener(this);
        mValueAnimator.start();
        startColorAnimation();
        
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Each frame stores the new fraction and requests a redraw, which moves the knob and fades
        // the labels.
        mAnimationFraction = (float) animator.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Set here and cleared on end or cancel, so onTouchEvent skips taps made during a toggle.
        isAnimation = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        isAnimation = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        isAnimation = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        isAnimation = true;
    }

    /**
     * The listener is called only for toggles made by touch, not for setChecked.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
        mCheckedChangeListener = listener;
    }
}
