/*
 * Settings screen for adkar reminders. An activation checkbox shows or hides five option groups.
 * The controls in those groups edit a wakeup time, a sleeping time, morning and evening minute
 * counts from 0 to 30, and an alert type picked from a single-choice list. onCreate loads every
 * control from Prefs, and nothing is written while the user edits. onStop then copies all values
 * back in one pass through onSave, which ends by calling Alarm.setAlarmAdkars. The seek bar
 * listeners only mirror progress into their labels. A reflective helper can replace AM/PM or month
 * labels inside a picker.
 */
package adhan.algeria.adan.algerie.ui.settings.activities;

import adhan.algeria.adan.algerie.R;
import adhan.algeria.adan.algerie.alarm.Alarm;
import adhan.algeria.adan.algerie.ui.adapters.SingleChoiceAdapter;
import adhan.algeria.adan.algerie.ui.views.PrefCheckable;
import adhan.algeria.adan.algerie.utils.Prefs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public class AdkarsSettingActivity extends ActivityLocale implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private LinearLayout layout_type_alert;
	private LinearLayout layout_adkar_wakeup;
	private LinearLayout layout_adkar_morning;
	private LinearLayout layout_adkar_evening;
	private LinearLayout layout_adkar_sleep;
	private TimePicker timePicker_sleeping;
	private TimePicker timePicker_wakeup;
	private TextView mTitle;
	private ListView lv;
	private SingleChoiceAdapter adapter;
	Context ctx;
	private SeekBar seekbar_time;
	private SeekBar seekBar_time_evening;
	private TextView tv_time_evening;
	private SeekBar seekbar_time_morning;
	private TextView tv_time_morning;
	private PrefCheckable check;
	int update_time;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adkars_settings);

		// Changes the process-wide default Locale, not just this activity's. From here on, any
		// formatting that uses the default locale follows the stored local_number_key value.
		Locale.setDefault(new Locale(Prefs.getPrefStringId(R.string.local_number_key)));

		ctx = this;
		layout_type_alert = findViewById(R.id.layout_type_alert);
		layout_adkar_wakeup = findViewById(R.id.layout_adkar_wakeup);
		layout_adkar_morning = findViewById(R.id.layout_adkar_morning);
		layout_adkar_evening = findViewById(R.id.layout_adkar_evening);
		layout_adkar_sleep = findViewById(R.id.layout_adkar_sleeping);

		//wakeup
		timePicker_wakeup = findViewById(R.id.timePicker_wake_up);
		// Uses 24-hour display. Hours are restored and saved as 0–23 values through setCurrentHour
		// and getCurrentHour.
		timePicker_wakeup.setIs24HourView(true);
		// Hour and minute live under separate int keys, and onSave writes them back to the same
		// keys.
		timePicker_wakeup.setCurrentHour(Prefs.getPrefIntId(R.string.adkars_key_wakeup_hour));
		timePicker_wakeup.setCurrentMinute(Prefs.getPrefIntId(R.string.adkars_key_wakeup_minute));
		//sleeping
		timePicker_sleeping = findViewById(R.id.timePicker_sleeping);
		timePicker_sleeping.setIs24HourView(true);
		timePicker_sleeping.setCurrentHour(Prefs.getPrefIntId(R.string.adkars_key_sleeping_hour));
		timePicker_sleeping.setCurrentMinute(Prefs.getPrefIntId(R.string.adkars_key_sleeping_minute));


		check = findViewById(R.id.checkactivate);
		// Visibility is applied from the checkbox's current state before the listener is attached.
		// This way the initial layout matches the checkbox without waiting for a change event.
		showLayouts(check.isChecked());
		check.setOnCheckedListen(new PrefCheckable.OnCheckedListen()
		{
			@Override
			public void onCheck(boolean isChecked)
			{
				showLayouts(isChecked);
			}
		});
		timePicker_sleeping.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener()
		{
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute)
			{
			}
		});

		/**
		 * Set Title
		 */

		setTitle(R.string.title_adkars);

		update_time = Prefs.getPrefIntId(R.string.location_key_time_update);

		//set List Type Alert
		String[] lv_item = ctx.getResources().getStringArray(R.array.alert_type);

		lv = findViewById(R.id.list);

		adapter = new SingleChoiceAdapter(ctx, lv_item);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		// The stored value is a short code, and its index in alert_type_short selects the row.
		// This relies on alert_type and alert_type_short listing entries in the same order. For
		// example, if the stored code is the second entry of alert_type_short, pos is 1 and the
		// second label of alert_type is checked.
		int pos = Prefs.getIndexArrayFromVal(R.array.alert_type_short, Prefs.getPrefStringId(R.string.activate_type_alert_adkar));
		lv.setItemChecked(pos, true);

		//morning
		seekbar_time_morning = findViewById(R.id.seekBar_time_morning);
		tv_time_morning = findViewById(R.id.tv_time_morning);
		// The max of 30 bounds the minute count to 0..30, and SeekBar clamps any stored value
		// outside that range when it is set as progress.
		seekbar_time_morning.setMax(30);
		int time = Prefs.getPrefIntId(R.string.adkars_key_morning_minute);
		seekbar_time_morning.setProgress(time);
		// The label is filled here because the listener is registered after setProgress and so
		// never sees the initial value. For example, a stored 15 shows "15 min".
		tv_time_morning.setText(Integer.toString(time) + " min");
		seekbar_time_morning.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Only updates the label; the progress reaches Prefs in onSave, not here.
				tv_time_morning.setText(Integer.toString(progress) + " min");
			}
		});

		//evening
		seekBar_time_evening = findViewById(R.id.seekBar_time_evening);
		tv_time_evening = findViewById(R.id.tv_time_evening);
		// Same setup as the morning bar: a 0..30 range, with the label set before the listener
		// exists.
		seekBar_time_evening.setMax(30);
		int time2 = Prefs.getPrefIntId(R.string.adkars_key_evening_minute);
		seekBar_time_evening.setProgress(time2);
		tv_time_evening.setText(Integer.toString(time2) + " min");
		seekBar_time_evening.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				tv_time_evening.setText(Integer.toString(progress) + " min");
			}
		});
	}

	/**
	 * true makes all five groups VISIBLE; false sets them GONE so they take no space.
	 */
	public void showLayouts(boolean visibility)
	{
		if (visibility)
		{
			layout_type_alert.setVisibility(View.VISIBLE);
			layout_adkar_wakeup.setVisibility(View.VISIBLE);
			layout_adkar_morning.setVisibility(View.VISIBLE);
			layout_adkar_evening.setVisibility(View.VISIBLE);
			layout_adkar_sleep.setVisibility(View.VISIBLE);
		}
		else
		{
			layout_type_alert.setVisibility(View.GONE);
			layout_adkar_wakeup.setVisibility(View.GONE);
			layout_adkar_morning.setVisibility(View.GONE);
			layout_adkar_evening.setVisibility(View.GONE);
			layout_adkar_sleep.setVisibility(View.GONE);
		}
	}

	/**
	 * Writes each control's value to Prefs. getCheckedItemPosition returns
	 * ListView.INVALID_POSITION (-1) when no row is checked, and that index is passed to
	 * getArrayItem as it is. Alarm.setAlarmAdkars runs after all the writes, so any preference it
	 * reads already holds the new values.
	 */
	public void onSave()
	{
		String value = Prefs.getArrayItem(R.array.alert_type_short, lv.getCheckedItemPosition());
		Prefs.setPrefStringId(R.string.activate_type_alert_adkar, value);

		Prefs.setPrefIntId(R.string.adkars_key_morning_minute, seekbar_time_morning.getProgress());
		Prefs.setPrefIntId(R.string.adkars_key_evening_minute, seekBar_time_evening.getProgress());

		Prefs.setPrefIntId(R.string.adkars_key_wakeup_hour, timePicker_wakeup.getCurrentHour());
		Prefs.setPrefIntId(R.string.adkars_key_wakeup_minute, timePicker_wakeup.getCurrentMinute());

		Prefs.setPrefIntId(R.string.adkars_key_sleeping_hour, timePicker_sleeping.getCurrentHour());
		Prefs.setPrefIntId(R.string.adkars_key_sleeping_minute, timePicker_sleeping.getCurrentMinute());
		Alarm.setAlarmAdkars(this);
	}

	/**
	 * onStop runs whenever the screen leaves view, including when it only goes to the background,
	 * so edits are stored then and not only when the activity finishes.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		onSave();
	}

	@Override
	public void onClick(View v)
	{
	}


	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id)
	{
	}

	/**
	 * Uses reflection to replace the AM/PM or short-month label arrays inside a picker, then
	 * redraws it. Fields named mAmPmStrings or mShortMonths receive values. Spinners named
	 * mAmPmSpinner or mMonthSpinner get setDisplayedValues(values). Any exception ends the work
	 * silently, keeping whatever changes were already applied.
	 */
	private void initPicker(Object picker, String[] values) {
		try {
			Field[] pickerFields = picker.getClass().getDeclaredFields();
			for (Field param : pickerFields) {
				// If the picker declares a field named mDelegate, the rest of the work moves to
				// that object. Only fields declared on the exact runtime class are searched, not
				// inherited ones.
				if (param.getName().equals("mDelegate")) {
					param.setAccessible(true);
					picker = param.get(picker);
					pickerFields = picker.getClass().getDeclaredFields();
					break;
				}
			}
			for (Field param : pickerFields) {
				if (param.getName().equals("mAmPmStrings") || param.getName().equals("mShortMonths")) {
					param.setAccessible(true);
					param.set(picker, values);
				} else if (param.getName().equals("mAmPmSpinner") || param.getName().equals("mMonthSpinner")) {
					param.setAccessible(true);
					Object spinner = param.get(picker);
					Method setDisplayedValues = spinner.getClass().getDeclaredMethod("setDisplayedValues", String[].class);
					setDisplayedValues.setAccessible(true);
					// The (Object) cast passes the array as one argument instead of spreading it
					// as varargs.
					setDisplayedValues.invoke(spinner, (Object) values);
				}
			}

			// Because of the break, only the first method found named updateAmPmControl or
			// updateSpinners is invoked.
			for (Method method : picker.getClass().getDeclaredMethods()) {
				if (method.getName().equals("updateAmPmControl") || method.getName().equals("updateSpinners")) {
					method.setAccessible(true);
					method.invoke(picker);
					break;
				}
			}
		} catch (Exception e) {}
	}

}
