/*
 * A RelativeLayout whose top corners can be rounded through a RoundCornerHelper; the public
 * constructor takes an AttributeSet, so it can be inflated from layout XML.
 */
package com.c3733.sdk.core.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {
	   private final RoundCornerDelegate delegate;
	   
	   public RoundRelativeLayout(Context context, AttributeSet attrs)
	   {
		   this(context, attrs, -1);
	   }
	   
	    private RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
	    {
	        super(context, attrs, -1);
	        delegate = new RoundCornerHelper();
	        delegate.attach(context, this);
	    }

	    
	    /**
	     * Only the top two corners change; the bottom ones stay square since nothing here sets
	     * them.
	     */
	    public final void setTopRadius(float radius) {
	        delegate.setTopRadius(radius);
	    }
	    
	    
	    @Override
	    public void draw(Canvas canvas) {
	        delegate.beforeDraw(canvas);
	        super.draw(canvas);
	        delegate.afterDraw(canvas);
	    }
	    
	    @Override
	    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	        super.onSizeChanged(w, h, oldw, oldh);
	        delegate.setSize(w, h);
	    }
}
