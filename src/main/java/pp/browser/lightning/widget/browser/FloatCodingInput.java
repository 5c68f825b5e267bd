package pp.browser.lightning.widget.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.R;

public class FloatCodingInput extends LinearLayout implements AdapterCallback {
    
	public FloatCodingInput(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
        
		inflate(getContext(), R.layout.view_floatcoding_input, this);
        
		ButterKnife.bind(this, this);
	}

	public FloatCodingInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        
		inflate(getContext(), R.layout.view_floatcoding_input, this);
        
		ButterKnife.bind(this, this);
	}

}
