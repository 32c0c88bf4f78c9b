/*
 * Screen that lists promoted apps with two tabs. onCreate splits MoreApps.AD_ITEMS into kids and
 * grown-up lists by isKids, then shows the whole list with neither tab marker visible. Tapping
 * kids or grownUps builds a fresh AdAdapter over that tab's list and shows only its marker; more
 * calls RedirectUtil.moreApps and back closes the screen.
 */
package com.wellaren.libhaitapangolinutisdk.moreapps;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.libhaitapangolinutisdk.R;
import com.wellaren.libhaitapangolinutisdk.utils.RedirectUtil;

import java.io.File;
import java.util.ArrayList;

public class MoreAppsActivity extends Activity implements View.OnClickListener {

	RecyclerView recyclerView;

	ConstraintLayout kids;
	ConstraintLayout grownUps;
	ImageView back, more;

	AdAdapter adapter;

	boolean isGrownUp;
	View kidSel;
	View grownSel;
	/**
	 * Filled once in onCreate; loadItemsToList appends without clearing, so each call adds every
	 * item again.
	 */
	ArrayList<AdItem> kidsItems = new ArrayList<>();
	ArrayList<AdItem> grownUpItems = new ArrayList<>();
	MoreApps moreApps;

	private void initIds() {

		back = findViewById(R.id.back);
		kids = findViewById(R.id.kids);
		grownUps = findViewById(R.id.grownUps);
		more = findViewById(R.id.more);
		recyclerView = findViewById(R.id.recyclerView);
		kidSel = findViewById(R.id.kid_sel);
		grownSel = findViewById(R.id.grown_sel);


		back.setOnClickListener(this);
		kids.setOnClickListener(this);
		grownUps.setOnClickListener(this);
		more.setOnClickListener(this);

		// Tells RecyclerView that content changes do not resize the list view itself.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
	}

	private void animateClick(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(MoreAppsActivity.this,
				R.anim.pop_in_low));
	}



	/**
	 * A new adapter is built on each tap rather than calling refreshList on the current one.
	 */
	private void loadKidsAds() {
		isGrownUp = false;

			// Passing the activity meets AdAdapter's need for an Activity context.
			adapter = new AdAdapter(MoreAppsActivity.this, kidsItems);
			recyclerView.setAdapter(adapter);

		kidSel.setVisibility(View.VISIBLE);
		grownSel.setVisibility(View.GONE);

	}

	private void loadGrownUpAds() {
		isGrownUp = true;

			adapter = new AdAdapter(MoreAppsActivity.this, grownUpItems);
			recyclerView.setAdapter(adapter);

		kidSel.setVisibility(View.GONE);
		grownSel.setVisibility(View.VISIBLE);

	}



	/**
	 * Splits the bundled MoreApps.AD_ITEMS into the kids' and the grown-ups' lists.
	 */
	private void loadItemsToList() {
		for (AdItem item : MoreApps.AD_ITEMS) {
			if (item.isKids()) {
				kidsItems.add(item);
			} else {
				grownUpItems.add(item);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_apps);

		initIds();
		loadItemsToList();
		isGrownUp = false;
		// The first view shows every item, before either tab is picked.
		adapter = new AdAdapter(MoreAppsActivity.this, MoreApps.AD_ITEMS);
		recyclerView.setAdapter(adapter);

		// Both markers stay hidden until a tab is tapped.
		kidSel.setVisibility(View.GONE);
		grownSel.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View view) {
		// Every tapped view pops before its action runs, including back.
		animateClick(view);
		int id = view.getId();
		if (id == R.id.more) {
			RedirectUtil.moreApps(this);
		} else if (id == R.id.kids) {
			loadKidsAds();
		} else if (id == R.id.grownUps) {
			loadGrownUpAds();
		} else if (id == R.id.back) {
			onBackPressed();
		}
	}


	/**
	 * Returns the absolute path of a stored ad picture, or null when the file is absent.
	 */
	private String getPicture(String filename) {
			ContextWrapper cw = new ContextWrapper(this);
		    File file;
			File directory = cw.getDir(MoreApps.ad_dir, Context.MODE_PRIVATE);
			file = new File(directory, filename);
			Log.d("MoreAppsActivity", " string " + file);

			if (file.exists()) {

				return file.getAbsolutePath();
			}
			return null;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// immersive full-screen flags
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}
}
