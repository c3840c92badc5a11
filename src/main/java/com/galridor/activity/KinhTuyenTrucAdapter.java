/*
 * Shows each central meridian as a row with its country and province names, and passes the row's
 * actions back to the owning screen. Deletion goes through the Handler given to the constructor,
 * and editing opens an activity for a result on the Context, which must be an Activity.
 */
package com.galridor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galridor.converter.R;
import com.galridor.model.KinhTuyenTrucDTO;
import com.galridor.xmeasure.commons.Constants;

import java.util.List;

/**
 * Rows of the central-meridian list. The delete button sends the row position to the handler in
 * arg1; tapping the row opens the edit form for REQUEST_CODE_KINHTUYEN_TRUC_DETAIL.
 */
public class KinhTuyenTrucAdapter extends ArrayAdapter<KinhTuyenTrucDTO> {

	Context context;
	Handler handler;

	public KinhTuyenTrucAdapter(Context context, int resource, List<KinhTuyenTrucDTO> items, Handler handler) {
		super(context, resource, items);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Recycled rows are reused, and the listeners below are set again on each call so they
		// carry this row's position and item.
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.kinhtuyentruc_item, parent, false);
		}
		final KinhTuyenTrucDTO item = getItem(position);
		((TextView) row.findViewById(R.id.national_name)).setText(item.getNationalName());
		((TextView) row.findViewById(R.id.province_name)).setText(item.getProvinceName());

		row.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				// arg1 holds the position in the list given to the constructor.
				msg.arg1 = position;
				handler.sendMessage(msg);
			}
		});
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, KinhTuyenTrucUpdateDetailActivity.class);
				// The item goes as a Serializable extra, and the result arrives in
				// onActivityResult of the activity that is the context.
				intent.putExtra(Constants.INTENT_OBJECT_PARAM_KTT_OLD, item);
				((Activity) context).startActivityForResult(intent, Constants.REQUEST_CODE_KINHTUYEN_TRUC_DETAIL);
			}
		});
		return row;
	}
}
