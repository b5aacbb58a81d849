package com.c3733.sdk.core.script.ui.panel;

import android.widget.SeekBar;
import android.widget.TextView;

import com.c3733.sdk.core.model2.TargetBean;
import com.c3733.sdk.core.script.ui2.LongPressDialog;

/**
 * Long-press duration panel: the seek bar counts whole seconds up to 60, and validate adds a type
 * 1 target with that many milliseconds.
 */
public final class TimeSetPage extends BasePanel implements SeekBar.OnSeekBarChangeListener {
    public TimeSetPage(LongPressDialog dialog) {
        super(dialog);
        _initialProgress = 1;
        _maxSeconds = 60;
        // Progress 5 gives 5 * 1000 = 5000 ms.
        _msPerSecond = 1000L;
        _durationMillis = 1000L;
    }

    private TextView valueView;
    private TextView titleView;
    private SeekBar seekBar;
    private final int _initialProgress;
    private final int _maxSeconds;
    private final long _msPerSecond;
    private long _durationMillis;

    @Override
    public final void initView() {
        super.initView();
        titleView = ((LongPressDialog) view).getMaxDurationText();
        valueView = ((LongPressDialog) view).getLongPressText();
        seekBar = ((LongPressDialog) view).getSeekBar();
        // With 60 seconds the title shows 60000 ms and 60 s.
        titleView.setText(String.format("最大时长：%s毫秒（%s秒）", new Object[]{String.valueOf(_maxSeconds * _msPerSecond), String.valueOf(_maxSeconds)}));
        // The change listener is set before setProgress so the initial value of 1 passes through
        // onProgressChanged, setting the duration and its text.
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setProgress(_initialProgress);
        // Raising the max to 60 after setting progress 1 leaves the progress unchanged.
        seekBar.setMax(_maxSeconds);
        ((LongPressDialog) view).getScriptButton().setOnClickListener(new TimeSetConfirmListener(this));
        ((LongPressDialog) view).getSureButton().setOnClickListener(new TimeSetCancelListener(this));
    }

    @Override
    protected final boolean validate() {
        TargetBean bean = new TargetBean();
        bean.setClickType(1);
        bean.setPressTime(_durationMillis);
        final TimeSetPage page = this;
        page.onTargetAdded(bean);
        return true;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        _durationMillis = progress * _msPerSecond;
        valueView.setText(String.valueOf(_durationMillis));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
