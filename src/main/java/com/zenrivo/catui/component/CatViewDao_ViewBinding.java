/*
 * Binds CatViewDao's nine part views by id from source and clears them again on unbind. Each field
 * gets its view through Utils.findRequiredViewAsType, which fails with a message naming the field
 * when the id is absent or the view has another type. The view_catcomb layout must therefore
 * contain every id, each with a matching ImageView or RelativeLayout. CatViewDao calls
 * ButterKnife.bind before refreshCat, so these fields are set before any of its methods use them.
 * unbind nulls target first, so a second call throws instead of repeating the work.
 */
package com.zenrivo.catui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrivo.catlockscreen.R;

public class CatViewDao_ViewBinding implements Unbinder {
    private CatViewDao target;

    public CatViewDao_ViewBinding(CatViewDao target, View source) {
        this.target = target;

        target.mIvViewCatCombCatBody = Utils.findRequiredViewAsType(source, R.id.iv_view_catcomb_catbody, "field 'mIvViewCatCombCatBody'", ImageView.class);
        target.mIvViewCatCombCatHead = Utils.findRequiredViewAsType(source, R.id.iv_view_catcomb_cathead, "field 'mIvViewCatCombCatHead'", ImageView.class);
        target.mIvViewCatCombCatEyeNose = Utils.findRequiredViewAsType(source, R.id.iv_view_catcomb_cateyenose, "field 'mIvViewCatCombCatEyeNose'", ImageView.class);
        target.mIvViewCatCombHat = Utils.findRequiredViewAsType(source, R.id.iv_view_catcomb_hat, "field 'mIvViewCatCombHat'", ImageView.class);
        target.mIvViewCatCombGlasses = Utils.findRequiredViewAsType(source, R.id.iv_view_catcomb_glasses, "field 'mIvViewCatCombGlasses'", ImageView.class);
        // This RelativeLayout is the view that CatViewDao's head animations run on.
        target.mRvViewCatCombCatHeadComb = Utils.findRequiredViewAsType(source, R.id.rv_view_catcomb_catheadcomb, "field 'mRvViewCatCombCatHeadComb'", RelativeLayout.class);
        target.mIvViewCatCombCatLimbs = Utils.findRequiredViewAsType(source, R.id.iv_view_catcomb_catlimbs, "field 'mIvViewCatCombCatLimbs'", ImageView.class);
        target.mIvViewCatCombToy = Utils.findRequiredViewAsType(source, R.id.iv_view_catcomb_toy, "field 'mIvViewCatCombToy'", ImageView.class);
        target.mRvViewCatComb = Utils.findRequiredViewAsType(source, R.id.rv_view_catcomb, "field 'mRvViewCatComb'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CatViewDao target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvViewCatCombCatBody = null;
        target.mIvViewCatCombCatHead = null;
        target.mIvViewCatCombCatEyeNose = null;
        target.mIvViewCatCombHat = null;
        target.mIvViewCatCombGlasses = null;
        target.mRvViewCatCombCatHeadComb = null;
        target.mIvViewCatCombCatLimbs = null;
        target.mIvViewCatCombToy = null;
        target.mRvViewCatComb = null;
    }
}
