/*
 * Password field with an eye icon on the right that switches the text between hidden and visible.
 * Construction installs the closed-eye icon unless the layout already gave a right drawable. Each
 * finger lift inside the icon strip flips isOpen, swaps the icon through setmDrawableRight and
 * changes the input type, then moves the caret to the end. The starting input type comes from the
 * layout or the caller.
 */
package com.lanvalor.qingdaopijiu.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanvalor.qingdaopijiu.R;

public class NewPasswdEditText extends AppCompatEditText {

    private Drawable mDrawableRight;
    /**
     * Tracks the icon state. It starts false, which matches the closed-eye icon that init
     * installs.
     */
    private boolean isOpen = false;

    public NewPasswdEditText(Context context) {
        this(context, null);
    }

    public NewPasswdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NewPasswdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mDrawableRight = getCompoundDrawables()[2];
        if (mDrawableRight == null) {
            setmDrawableRight(isOpen);
        }
    }

    //isOpen是否开启状态。
    public void setmDrawableRight(boolean isOpen) {
        // Shows the closed eye while the text is hidden and the open eye while it is shown.
        int rightImageBgId = !isOpen ? R.mipmap.icon_close_eye:R.mipmap.icon_open_eye;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDrawableRight = getResources().getDrawable(rightImageBgId, null);
        }else {
            mDrawableRight = getResources().getDrawable(rightImageBgId);
        }
        // setCompoundDrawables draws each drawable at its own bounds, so the bounds must be set
        // here or the icon gets zero size.
        mDrawableRight.setBounds(0, 0, mDrawableRight.getIntrinsicWidth(),
                mDrawableRight.getIntrinsicHeight());
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], mDrawableRight,
                getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            if (drawable == null)
                return super.onTouchEvent(event);
            //计算图标的范围
            boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            if (isInnerWidth) {
                isOpen = !isOpen;
                setmDrawableRight(isOpen);
                if (isOpen) {
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else {
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                this.setSelection(getText().length());//保持光标位置不变
            }
        }

        // The event still reaches the base class after a toggle, so normal focus and keyboard
        // handling also run.
        return super.onTouchEvent(event);
    }
}
