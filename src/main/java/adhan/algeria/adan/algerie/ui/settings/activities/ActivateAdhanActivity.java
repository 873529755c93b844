/*
 * Settings screen with six rows (fajr, dohr, asr, maghrib, ishaa, jumoua), each showing whether
 * its activation flag in Prefs is on. The public methods taking a View have the shape of layout
 * click handlers. Each per-row handler opens an ActivateAdhanDialog with this activity, a title id
 * and that row's preference keys. Two more handlers open the shared sound and vibration dialogs.
 * refresh rereads the six flags and pushes them into the matching SettingExpandable rows, and it
 * is shared by onResume and the RefreshInterface callback. The base class swaps in the
 * LocaleManager context before any view is built.
 */
package adhan.algeria.adan.algerie.ui.settings.activities;

import adhan.algeria.adan.algerie.R;
import adhan.algeria.adan.algerie.RootApplication;
import adhan.algeria.adan.algerie.alarm.Alarm;
import adhan.algeria.adan.algerie.ui.dialogs.ActivateAdhanDialog;
import adhan.algeria.adan.algerie.ui.dialogs.SoundAthanDialog;
import adhan.algeria.adan.algerie.ui.dialogs.VibrateAthanDialog;
import adhan.algeria.adan.algerie.ui.interfaces.RefreshInterface;
import adhan.algeria.adan.algerie.ui.views.PrefCheckable;
import adhan.algeria.adan.algerie.ui.views.SettingExpandable;
import adhan.algeria.adan.algerie.utils.Prefs;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

public class ActivateAdhanActivity extends ActivityLocale implements RefreshInterface {
	SettingExpandable exp_vibration_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placed before setContentView so it takes effect ahead of layout inflation.
		RootApplication.refreshLang();
		setContentView(R.layout.activity_activate_adhan);
		exp_vibration_type = findViewById(R.id.exp_vibration_type);
		PrefCheckable alarm = findViewById(R.id.alarm_clock);
		// Below API 21 the alarm-clock row is set to GONE, which hides it and also frees its
		// space, unlike INVISIBLE, which would leave a blank gap.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			alarm.setVisibility(View.GONE);
		}
	}

	/**
	 * Passes this activity as the Context to Alarm.updateAll; the clicked View is not used.
	 */
	public void onAlarmClock(View v) {
		Alarm.updateAll(this);
	}

	/**
	 * Summaries are rebuilt on every resume, and through onRefresh as soon as a dialog stores a
	 * change.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refresh();

	}

	/**
	 * Delegates to refresh so the interface callback and onResume share one rebuild path.
	 */
	@Override
	public void onRefresh() {
		refresh();
	}

	/**
	 * Unlike the per-row dialogs, this one gets no preference keys, only this activity.
	 */
	public void onSoundAlhan(View v) {
		new SoundAthanDialog(ActivateAdhanActivity.this);
	}

	public void onVibrateType(View v) {
		new VibrateAthanDialog(ActivateAdhanActivity.this);
	}

	/**
	 * Each of the six blocks reads one boolean by its resource-string key and hands it to the
	 * matching row's setActivateSummary. Views are looked up afresh on every call rather than
	 * cached. Each key and view id must stay paired even where the spellings differ:
	 * activate_adhan_ishaa_key drives R.id.athan_ichaa, and activate_adhan_dohr_key drives
	 * R.id.athan_duhr. If findViewById returns null for a missing id, the setActivateSummary call
	 * throws a NullPointerException.
	 */
	public void refresh() {
		boolean activate_fajr = Prefs
				.getPrefBooleanId(R.string.activate_adhan_fajr_key);
		SettingExpandable exp_fajr = findViewById(R.id.athan_fajr);
		exp_fajr.setActivateSummary(activate_fajr);
		
		boolean activate_dohr = Prefs
				.getPrefBooleanId(R.string.activate_adhan_dohr_key);
		SettingExpandable exp_dohr = findViewById(R.id.athan_duhr);
		exp_dohr.setActivateSummary(activate_dohr);
		
		boolean activate_asr = Prefs
				.getPrefBooleanId(R.string.activate_adhan_asr_key);
		SettingExpandable exp_asr = findViewById(R.id.athan_asr);
		exp_asr.setActivateSummary(activate_asr);
		
		boolean activate_maghrib = Prefs
				.getPrefBooleanId(R.string.activate_adhan_maghrib_key);
		SettingExpandable exp_maghrib = findViewById(R.id.athan_maghrib);
		exp_maghrib.setActivateSummary(activate_maghrib);
		
		boolean activate_ishaa = Prefs
				.getPrefBooleanId(R.string.activate_adhan_ishaa_key);
		SettingExpandable exp_ichaa = findViewById(R.id.athan_ichaa);
		exp_ichaa.setActivateSummary(activate_ishaa);
		
		boolean activate_jumoua = Prefs
				.getPrefBooleanId(R.string.activate_adhan_jumoua_key);
		SettingExpandable exp_jumoua = findViewById(R.id.athan_jumoua);
		exp_jumoua.setActivateSummary(activate_jumoua);
	}

	/**
	 * After the title come six preference keys for this row, in this order: the on/off flag, type,
	 * volume, sound position, sound path and sound source. Every handler passes them in that same
	 * order, so any reordering must match ActivateAdhanDialog's constructor.
	 */
	public void onFajr(View v) {
		new ActivateAdhanDialog(this, R.string.dialog_title_adhan_fajr,
				R.string.activate_adhan_fajr_key,
				R.string.activate_type_adhan_fajr_key,
				R.string.activate_volume_adhan_fajr_key,
				R.string.athan_sound_position_key_fajr,
				R.string.athan_sound_path_key_fajr,
				R.string.athan_sound_source_key_fajr);
	}

	public void onDuhr(View v) {
		new ActivateAdhanDialog(this, R.string.dialog_title_adhan_dohr,
				R.string.activate_adhan_dohr_key,
				R.string.activate_type_adhan_dohr_key,
				R.string.activate_volume_adhan_dohr_key,
				R.string.athan_sound_position_key_dohr,
				R.string.athan_sound_path_key_dohr,
				R.string.athan_sound_source_key_dohr);
	}

	/**
	 * The sound keys use suffixes such as _Asr, _Isha and _Jomooa, which are spelled differently
	 * from the activation keys, so copy each resource name exactly as written.
	 */
	public void onAsr(View v) {
		new ActivateAdhanDialog(this, R.string.dialog_title_adhan_asr,
				R.string.activate_adhan_asr_key,
				R.string.activate_type_adhan_asr_key,
				R.string.activate_volume_adhan_asr_key,
				R.string.athan_sound_position_key_Asr,
				R.string.athan_sound_path_key_Asr,
				R.string.athan_sound_source_key_Asr);
	}

	public void onMaghrib(View v) {
		new ActivateAdhanDialog(this, R.string.dialog_title_adhan_maghrib,
				R.string.activate_adhan_maghrib_key,
				R.string.activate_type_adhan_maghrib_key,
				R.string.activate_volume_adhan_maghrib_key,
				R.string.athan_sound_position_key_Maghrib,
				R.string.athan_sound_path_key_Maghrib,
				R.string.athan_sound_source_key_Maghrib);
	}

	public void onIchaa(View v) {
		new ActivateAdhanDialog(this, R.string.dialog_title_adhan_ichaa,
				R.string.activate_adhan_ishaa_key,
				R.string.activate_type_adhan_ishaa_key,
				R.string.activate_volume_adhan_ishaa_key,
				R.string.athan_sound_position_key_Isha,
				R.string.athan_sound_path_key_Isha,
				R.string.athan_sound_source_key_Isha);
	}

	public void onJumoua(View v) {
		new ActivateAdhanDialog(this, R.string.dialog_title_adhan_jumoua,
				R.string.activate_adhan_jumoua_key,
				R.string.activate_type_adhan_jumoua_key,
				R.string.activate_volume_adhan_jumoua_key,
				R.string.athan_sound_position_key_Jomooa,
				R.string.athan_sound_path_key_Jomooa,
				R.string.athan_sound_source_key_Jomooa);
	}

}
