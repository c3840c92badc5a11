/*
 * Lets the user edit a list of KinhTuyenTrucDTO entries read from a file under the external
 * storage directory and shown through KinhTuyenTrucAdapter. The adapter reports deletions as
 * Handler messages. Adds and edits go through KinhTuyenTrucUpdateDetailActivity and come back in
 * onActivityResult. Every change to listItems enables the save button. handleSave then rewrites
 * the file from listItems and disables the button again.
 */
package com.galridor.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galridor.converter.R;
import com.galridor.model.KinhTuyenTrucDTO;
import com.galridor.xmeasure.commons.Constants;
import com.galridor.xmeasure.commons.FileUtil;

import java.io.File;
import java.util.List;

public class KinhTuyenTrucUpdateActivity extends ListActivity {

	KinhTuyenTrucAdapter listAdapter = null;
	List<KinhTuyenTrucDTO> listItems = null;
	Button saveButton;
	
	/**
	 * The adapter receives this handler and sends a message whose arg1 is the position of the row
	 * to delete.
	 */
	private Handler deleteHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			removeItemFromList(msg.arg1);
			return true;
		}
	});

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.kinh_tuyen_truc_update);
		
		saveButton = (Button)findViewById(R.id.saveKtt);
		// Save stays disabled until the list is changed by a delete, an edit or an add.
		saveButton.setEnabled(false);
		
		// get item list ktt
		String selectedPath = Environment.getExternalStorageDirectory().getPath() + getString(R.string.main_dir) + File.separator + Constants.FILE_NAME_LIST_KTT;
		listItems = FileUtil.getListKTTFromFile(selectedPath, this);
		createListViewKtt();

	}

	/**
	 * The item is removed from both listItems and the adapter. The adapter is then set again so
	 * the view redraws.
	 */
	public void removeItemFromList(int position) {
		KinhTuyenTrucDTO item = listItems.get(position);
		listItems.remove(item);
		listAdapter.remove(item);
		setListAdapter(listAdapter);
		saveButton.setEnabled(true);
	}

	public void createListViewKtt(){
		
		listAdapter = new KinhTuyenTrucAdapter(this, R.layout.point_item, listItems, deleteHandler);
		setListAdapter(listAdapter);
	}
	
	@Override
	public void onActivityResult(int requestcode, int resultcode, Intent result) {
		if (resultcode == RESULT_OK) {
			// REQUEST_CODE_KINHTUYEN_TRUC_DETAIL is the code addPointToListbyUser uses to open the
			// detail screen. Any exception while reading or applying the result is dropped.
			if (requestcode == Constants.REQUEST_CODE_KINHTUYEN_TRUC_DETAIL) {
				try {
					KinhTuyenTrucDTO kttOld = (KinhTuyenTrucDTO) result.getSerializableExtra(Constants.INTENT_OBJECT_PARAM_KTT_OLD);
					KinhTuyenTrucDTO kttNew = (KinhTuyenTrucDTO) result.getSerializableExtra(Constants.INTENT_OBJECT_PARAM_KTT_NEW);
					replaceOldItem(kttOld, kttNew);
				} catch (Exception e) {
				}
			}
		}
	}

	
	
	/**
	 * Thay thé ktt cü băng ktt míi trong listItems băng caùch tìm vị trí cũ từ ktt cü.
	 * @param kttOld
	 * @param kttNew
	 */
	private void replaceOldItem(KinhTuyenTrucDTO kttOld, KinhTuyenTrucDTO kttNew){
		
		// An entry matches only when both its national and province names equal those of kttOld.
		// The first match is swapped in place, so editing the entry at index 2 puts kttNew at
		// index 2 and keeps the order.
		for(int i=0;i<listItems.size();i++){
			KinhTuyenTrucDTO item = listItems.get(i);
			if(item.getNationalName().equals(kttOld.getNationalName()) && item.getProvinceName().equals(kttOld.getProvinceName())){
				listItems.remove(item);
				listItems.add(i, kttNew);

				createListViewKtt();
				saveButton.setEnabled(true);
				break;
			}
		}
		
		//New item
		if("".equals(kttOld.getNationalName()) && "".equals(kttOld.getProvinceName())){
			// A blank old entry, with both names empty, is what addPointToListbyUser sends, so the
			// new entry goes at the end of the list.
			listItems.add(kttNew);
			createListViewKtt();
			saveButton.setEnabled(true);
		}
	}

	/**
	 *set giá trị mặc định kkt từ buttonNew
	 * @param v
	 */
	public void addPointToListbyUser(View v) {
		Intent intentAttributes = new Intent(this, KinhTuyenTrucUpdateDetailActivity.class);
		// The empty names and zero angle mark this as a new entry when replaceOldItem gets it
		// back.
		intentAttributes.putExtra(Constants.INTENT_OBJECT_PARAM_KTT_OLD, new KinhTuyenTrucDTO("", "", 0, 0, 0.0));
		startActivityForResult(intentAttributes, Constants.REQUEST_CODE_KINHTUYEN_TRUC_DETAIL);
	}
	
	/**
	 * Luu kinhtuyentruc To file
	 * @param v
	 */
	public void handleSave(View v){
		try {
			// The file is deleted first. With an empty list it is not written again and no toast
			// is shown.
			FileUtil.deleteFile(Constants.FILE_NAME_LIST_KTT, this);
			if (listItems != null && listItems.size() > 0) {
				FileUtil.exportListKttToFile(Constants.FILE_NAME_LIST_KTT, this, listItems);
				Toast.makeText(getApplicationContext(), getString(R.string.smsOkSaving), Toast.LENGTH_SHORT).show();
				saveButton.setEnabled(false);
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), getString(R.string.smsErrorSaving), Toast.LENGTH_SHORT).show();
		}
	}

}
