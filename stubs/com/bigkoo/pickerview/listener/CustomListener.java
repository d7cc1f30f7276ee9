// Stand-in for CustomListener of the Android-PickerView library: receives the view inflated
// from the layout given to OptionsPickerView.Builder.setLayoutRes.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
