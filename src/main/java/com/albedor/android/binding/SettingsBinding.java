/*
 * Abstract data-binding base for the settings screen. It exposes the back button, the radio group
 * with its product, test, development and customer buttons, the server and cit edit fields, and
 * the confirm text as public fields, so a screen can read the choice and the typed values through
 * the binding. The concrete binding locates these views and passes them to the constructor.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final EditText citEdit;
    @NonNull
    public final EditText serverEdit;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RadioButton customerRadio;
    @NonNull
    public final RadioButton developmentRadio;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton productRadio;
    @NonNull
    public final RadioButton testRadio;
    @NonNull
    public final TextView confirmText;

    /**
     * Assigns each passed view to its same-role field; the four RadioButtons and two EditTexts
     * share types, so a swapped argument at the call site compiles but binds the wrong view.
     */
    @SuppressWarnings("deprecation")
    protected SettingsBinding(Object bindingComponent, View root_, int localFieldCount
        , EditText citEdit, EditText serverEdit, ImageView backButton, LinearLayout llEtControl
        , RadioGroup radioGroup, RadioButton customerRadio, RadioButton developmentRadio
        , RadioButton productRadio, RadioButton testRadio, RelativeLayout rlMainSelectButton
        , RelativeLayout rvCit, RelativeLayout rvStart, TextView tvCit, TextView confirmText
        , TextView tvMainSpaceType, TextView tvServer) {
        super( bindingComponent, root_, localFieldCount);
        this.citEdit = citEdit;
        this.serverEdit = serverEdit;
        this.backButton = backButton;
        this.customerRadio = customerRadio;
        this.developmentRadio = developmentRadio;
        this.radioGroup = radioGroup;
        this.productRadio = productRadio;
        this.testRadio = testRadio;
        this.confirmText = confirmText;
    }
}
