/*
 * Settings screen for per-entry alerts, built the same way as the adhan activation screen. Six
 * rows (fajr through jumoua) show whether each alert flag is on. Clicking a row opens an
 * AlertAdhanDialog bound to that entry's keys. refresh rebuilds every summary from Prefs and is
 * shared by onResume and the RefreshInterface callback. Two further handlers open the shared alert
 * sound and vibration dialogs, passing only this activity.
 */
package adhan.algeria.adan.algerie.ui.settings.activities;

import adhan.algeria.adan.algerie.R;
import adhan.algeria.adan.algerie.RootApplication;
import adhan.algeria.adan.algerie.ui.dialogs.AlertAdhanDialog;
import adhan.algeria.adan.algerie.ui.dialogs.SoundAlertDialog;
import adhan.algeria.adan.algerie.ui.dialogs.VibrateAlertDialog;
import adhan.algeria.adan.algerie.ui.interfaces.RefreshInterface;
import adhan.algeria.adan.algerie.ui.views.SettingExpandable;
import adhan.algeria.adan.algerie.utils.Prefs;

import android.os.Bundle;
import android.view.View;

public class ActivateAlertAdhanActivity extends ActivityLocale implements RefreshInterface {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so it takes effect before the layout is inflated.
		RootApplication.refreshLang();
		setContentView(R.layout.activity_activate_alert_adhan);
	}

	/**
	 * Refreshing in onResume, and in onRefresh when a dialog stores a change, keeps the summaries
	 * current.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	/**
	 * Delegates to refresh, so a callback and a resume produce the same rebuild.
	 */
	@Override
	public void onRefresh() {
		refresh();
	}

	/**
	 * After the title come four keys, in this order: the alert flag, type, volume and time. There
	 * are no sound keys here, unlike the adhan dialogs. Every handler keeps this order to match
	 * AlertAdhanDialog's constructor.
	 */
	public void onFajr(View v) {
		new AlertAdhanDialog(this, R.string.dialog_title_alert_adhan_fajr,
				R.string.activate_alert_adhan_fajr_key,
				R.string.activate_alert_type_adhan_fajr_key,
				R.string.activate_alert_volume_adhan_fajr_key,
				R.string.activate_alert_time_adhan_fajr_key);
	}

	public void onDuhr(View v) {
		new AlertAdhanDialog(this, R.string.dialog_title_alert_adhan_dohr,
				R.string.activate_alert_adhan_dohr_key,
				R.string.activate_alert_type_adhan_dohr_key,
				R.string.activate_alert_volume_adhan_dohr_key,
				R.string.activate_alert_time_adhan_dohr_key);
	}

	public void onAsr(View v) {
		new AlertAdhanDialog(this, R.string.dialog_title_alert_adhan_asr,
				R.string.activate_alert_adhan_asr_key,
				R.string.activate_alert_type_adhan_asr_key,
				R.string.activate_alert_volume_adhan_asr_key,
				R.string.activate_alert_time_adhan_asr_key);
	}

	public void onMaghrib(View v) {
		new AlertAdhanDialog(this, R.string.dialog_title_alert_adhan_maghrib,
				R.string.activate_alert_adhan_maghrib_key,
				R.string.activate_alert_type_adhan_maghrib_key,
				R.string.activate_alert_volume_adhan_maghrib_key,
				R.string.activate_alert_time_adhan_maghrib_key);
	}

	/**
	 * The title resource uses "ichaa" while the keys use "ishaa". Both are real resource names and
	 * must be kept exactly as written.
	 */
	public void onIchaa(View v) {
		new AlertAdhanDialog(this, R.string.dialog_title_alert_adhan_ichaa,
				R.string.activate_alert_adhan_ishaa_key,
				R.string.activate_alert_type_adhan_ishaa_key,
				R.string.activate_alert_volume_adhan_ishaa_key,
				R.string.activate_alert_time_adhan_ishaa_key);
	}

	public void onJumoua(View v) {
		new AlertAdhanDialog(this, R.string.dialog_title_alert_adhan_jumoua,
				R.string.activate_alert_adhan_jumoua_key,
				R.string.activate_alert_type_adhan_jumoua_key,
				R.string.activate_alert_volume_adhan_jumoua_key,
				R.string.activate_alert_time_adhan_jumoua_key);
	}


	/**
	 * Six read-then-set steps, each pairing a flag key with a row id. For example,
	 * activate_alert_adhan_dohr_key drives R.id.alert_duhr. A layout lacking one of these ids
	 * makes findViewById return null, and the following setActivateSummary call then throws.
	 */
	public void refresh() {
		boolean alert_fajr = Prefs.getPrefBooleanId(R.string.activate_alert_adhan_fajr_key);
		SettingExpandable exp_fajr = findViewById(R.id.alert_fajr);
		exp_fajr.setActivateSummary(alert_fajr);
		
		boolean alert_duhr = Prefs.getPrefBooleanId(R.string.activate_alert_adhan_dohr_key);
		SettingExpandable exp_dohr = findViewById(R.id.alert_duhr);
		exp_dohr.setActivateSummary(alert_duhr);
		
		boolean alert_asr = Prefs.getPrefBooleanId(R.string.activate_alert_adhan_asr_key);
		SettingExpandable exp_asr = findViewById(R.id.alert_asr);
		exp_asr.setActivateSummary(alert_asr);
		
		boolean alert_maghrib = Prefs
				.getPrefBooleanId(R.string.activate_alert_adhan_maghrib_key);
		SettingExpandable exp_maghrib = findViewById(R.id.alert_maghrib);
		exp_maghrib.setActivateSummary(alert_maghrib);
		
		boolean alert_ishaa = Prefs.getPrefBooleanId(R.string.activate_alert_adhan_ishaa_key);
		SettingExpandable exp_ichaa = findViewById(R.id.alert_ichaa);
		exp_ichaa.setActivateSummary(alert_ishaa);
		
		boolean alert_jumoua = Prefs.getPrefBooleanId(R.string.activate_alert_adhan_jumoua_key);
		SettingExpandable exp_jumoua = findViewById(R.id.alert_jumoua);
		exp_jumoua.setActivateSummary(alert_jumoua);
	}

	/**
	 * Gets only this activity; the alert sound setting is shared rather than set per entry.
	 */
	public void onSoundAlert(View v) {
		new SoundAlertDialog(ActivateAlertAdhanActivity.this);
	}

	public void onVibrateType(View v) {
		new VibrateAlertDialog(ActivateAlertAdhanActivity.this);
	}
}
