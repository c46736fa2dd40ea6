/*
 * Binds the content_normevel layout. Its RelativeLayout root holds twelve image buttons, two
 * location containers with their descriptions, hole number and par texts, tutorial views, a
 * location background, a NormevelMapViewPager and a bottom bar. inflate creates the tree and
 * passes it to bind, which fetches each child by id in a fixed order and stops at the first miss.
 * On success the private constructor stores every view in a final field, and getRoot hands back
 * the root.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.normevel.subview.NormevelMapViewPager;

/**
 * Binds 23 child views of content_normevel. bind either finds all of them or throws, so every
 * public field is non-null once an instance exists.
 */
public final class ContentNormevelBinding implements ViewBinding {
  /**
   * This is the same view bind received, after its cast to RelativeLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAddShot;

  @NonNull
  public final ImageButton btnEditScore;

  @NonNull
  public final ImageButton btnGps;

  @NonNull
  public final ImageButton btnHole;

  @NonNull
  public final ImageButton btnHoleHistory;

  @NonNull
  public final ImageButton btnHoleVideo;

  @NonNull
  public final ImageButton btnLocationHoleFix;

  @NonNull
  public final ImageButton btnLocationMain;

  @NonNull
  public final ImageButton btnLocationRefresh;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnRoundDiary;

  @NonNull
  public final ImageButton btnNormevelIp;

  @NonNull
  public final LinearLayout containerLocationHoleFix;

  @NonNull
  public final LinearLayout containerLocationRefresh;

  @NonNull
  public final TextViewEx descLocationHoleFix;

  @NonNull
  public final TextViewEx descLocationRefresh;

  @NonNull
  public final TextViewEx holeNo;

  @NonNull
  public final TextViewEx holePar;

  @NonNull
  public final ImageView ivTutorial;

  @NonNull
  public final LinearLayout lTutorial;

  @NonNull
  public final RelativeLayout locationBackground;

  /**
   * The field is typed as NormevelMapViewPager, so the lookup in bind casts to that class. It
   * fails with ClassCastException if the view with id viewPager is of another class.
   */
  @NonNull
  public final NormevelMapViewPager viewPager;

  @NonNull
  public final RelativeLayout normevelBottom;

  /**
   * The first twelve view parameters are all ImageButton, so only position checks the argument
   * order in bind; swapping two still compiles and binds each field to the other button.
   */
  private ContentNormevelBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnAddShot,
      @NonNull ImageButton btnEditScore, @NonNull ImageButton btnGps, @NonNull ImageButton btnHole,
      @NonNull ImageButton btnHoleHistory, @NonNull ImageButton btnHoleVideo,
      @NonNull ImageButton btnLocationHoleFix, @NonNull ImageButton btnLocationMain,
      @NonNull ImageButton btnLocationRefresh, @NonNull ImageButton btnMenu,
      @NonNull ImageButton btnRoundDiary, @NonNull ImageButton btnNormevelIp,
      @NonNull LinearLayout containerLocationHoleFix,
      @NonNull LinearLayout containerLocationRefresh, @NonNull TextViewEx descLocationHoleFix,
      @NonNull TextViewEx descLocationRefresh, @NonNull TextViewEx holeNo,
      @NonNull TextViewEx holePar, @NonNull ImageView ivTutorial, @NonNull LinearLayout lTutorial,
      @NonNull RelativeLayout locationBackground, @NonNull NormevelMapViewPager viewPager,
      @NonNull RelativeLayout normevelBottom) {
    // Each field is final and set only here, so binding a newly inflated layout requires a new
    // instance from bind.
    this.rootView = rootView;
    this.btnAddShot = btnAddShot;
    this.btnEditScore = btnEditScore;
    this.btnGps = btnGps;
    this.btnHole = btnHole;
    this.btnHoleHistory = btnHoleHistory;
    this.btnHoleVideo = btnHoleVideo;
    this.btnLocationHoleFix = btnLocationHoleFix;
    this.btnLocationMain = btnLocationMain;
    this.btnLocationRefresh = btnLocationRefresh;
    this.btnMenu = btnMenu;
    this.btnRoundDiary = btnRoundDiary;
    this.btnNormevelIp = btnNormevelIp;
    this.containerLocationHoleFix = containerLocationHoleFix;
    this.containerLocationRefresh = containerLocationRefresh;
    this.descLocationHoleFix = descLocationHoleFix;
    this.descLocationRefresh = descLocationRefresh;
    this.holeNo = holeNo;
    this.holePar = holePar;
    this.ivTutorial = ivTutorial;
    this.lTutorial = lTutorial;
    this.locationBackground = locationBackground;
    this.viewPager = viewPager;
    this.normevelBottom = normevelBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNormevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its layout_ attributes until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNormevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_normevel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing any required id fails at inflation rather
    // than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static ContentNormevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field declaration order. The first null ends the block with id still
      // holding that view's id, so the later lookups never run.
      id = R.id.btnAddShot;
      // ViewBindings.findChildViewById returns null for an id it cannot find, and that null sends
      // control to the break.
      ImageButton btnAddShot = ViewBindings.findChildViewById(rootView, id);
      if (btnAddShot == null) {
        break missingId;
      }

      id = R.id.btnEditScore;
      ImageButton btnEditScore = ViewBindings.findChildViewById(rootView, id);
      if (btnEditScore == null) {
        break missingId;
      }

      id = R.id.btnGps;
      ImageButton btnGps = ViewBindings.findChildViewById(rootView, id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.btnHole;
      ImageButton btnHole = ViewBindings.findChildViewById(rootView, id);
      if (btnHole == null) {
        break missingId;
      }

      id = R.id.btnHoleHistory;
      ImageButton btnHoleHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHoleHistory == null) {
        break missingId;
      }

      id = R.id.btnHoleVideo;
      ImageButton btnHoleVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnHoleVideo == null) {
        break missingId;
      }

      // Example: in a layout without btnLocationHoleFix, the six button lookups above succeed and
      // this one returns null. The error then reports btnLocationHoleFix even if views further
      // down are also absent.
      id = R.id.btnLocationHoleFix;
      ImageButton btnLocationHoleFix = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationHoleFix == null) {
        break missingId;
      }

      id = R.id.btnLocationMain;
      ImageButton btnLocationMain = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationMain == null) {
        break missingId;
      }

      id = R.id.btnLocationRefresh;
      ImageButton btnLocationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationRefresh == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnRoundDiary;
      ImageButton btnRoundDiary = ViewBindings.findChildViewById(rootView, id);
      if (btnRoundDiary == null) {
        break missingId;
      }

      id = R.id.btnNormevelIp;
      ImageButton btnNormevelIp = ViewBindings.findChildViewById(rootView, id);
      if (btnNormevelIp == null) {
        break missingId;
      }

      // From here the types change from ImageButton to LinearLayout and then TextViewEx; each
      // local's declared type is the cast target for the returned view.
      id = R.id.containerLocationHoleFix;
      LinearLayout containerLocationHoleFix = ViewBindings.findChildViewById(rootView, id);
      if (containerLocationHoleFix == null) {
        break missingId;
      }

      id = R.id.containerLocationRefresh;
      LinearLayout containerLocationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (containerLocationRefresh == null) {
        break missingId;
      }

      id = R.id.descLocationHoleFix;
      TextViewEx descLocationHoleFix = ViewBindings.findChildViewById(rootView, id);
      if (descLocationHoleFix == null) {
        break missingId;
      }

      id = R.id.descLocationRefresh;
      TextViewEx descLocationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (descLocationRefresh == null) {
        break missingId;
      }

      // holeNo and holePar are both TextViewEx, so, as with the buttons, the constructor cannot
      // tell them apart by type.
      id = R.id.holeNo;
      TextViewEx holeNo = ViewBindings.findChildViewById(rootView, id);
      if (holeNo == null) {
        break missingId;
      }

      id = R.id.holePar;
      TextViewEx holePar = ViewBindings.findChildViewById(rootView, id);
      if (holePar == null) {
        break missingId;
      }

      // ivTutorial is an ImageView and lTutorial below is a LinearLayout; a view of the wrong
      // class under either id throws ClassCastException instead of breaking out.
      id = R.id.ivTutorial;
      ImageView ivTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.lTutorial;
      LinearLayout lTutorial = ViewBindings.findChildViewById(rootView, id);
      if (lTutorial == null) {
        break missingId;
      }

      id = R.id.locationBackground;
      RelativeLayout locationBackground = ViewBindings.findChildViewById(rootView, id);
      if (locationBackground == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NormevelMapViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The id is spelled normevel_bottom while the field is normevelBottom, so search the layout
      // for the id spelling when tracing this view.
      id = R.id.normevel_bottom;
      RelativeLayout normevelBottom = ViewBindings.findChildViewById(rootView, id);
      if (normevelBottom == null) {
        break missingId;
      }

      // This is reached only when all lookups succeeded. The root cast comes last, so a root that
      // is not a RelativeLayout throws ClassCastException after every child was found.
      return new ContentNormevelBinding((RelativeLayout) rootView, btnAddShot, btnEditScore, btnGps,
          btnHole, btnHoleHistory, btnHoleVideo, btnLocationHoleFix, btnLocationMain,
          btnLocationRefresh, btnMenu, btnRoundDiary, btnNormevelIp, containerLocationHoleFix,
          containerLocationRefresh, descLocationHoleFix, descLocationRefresh, holeNo, holePar,
          ivTutorial, lTutorial, locationBackground, viewPager, normevelBottom);
    }
    // The name has the form package:type/entry, e.g. "com.calvoto.fyardage:id/normevel_bottom".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name so the failing id shows in the message,
    // and no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
