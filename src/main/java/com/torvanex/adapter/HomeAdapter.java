/*
 * Binds a list of CatagerEntity listings to rows that show item details, an editable piece count
 * and a tonnage field you tap to edit, and submits purchase orders from those rows. Typed piece
 * counts go through MyTextWatcher. Tonnage entered in showWriteShopping is turned back into a
 * piece count. Both paths write the entity's quantity and weight backup fields, which getView
 * reads to redraw the row. Edits that change a backup call notifyDataSetChanged, and getView then
 * gives focus back to the row recorded by the touch listener. The order button reads the backups
 * and passes them, with the stored user code and token, to submitPurchase, which sends them
 * through LoginManager and broadcasts a refresh on success.
 */
package com.torvanex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvanex.activity.LoginActivity;
import com.torvanex.entity.CatagerEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.lange.torvanex.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.http.Header;

public class HomeAdapter extends BaseAdapter {

	/**
	 * Wait dialog opened by submitPurchase and dismissed in the request's onFinish callback.
	 */
	private LoadingDialog mLoadingDialog;

	/** 最后被触摸的件数输入框所在的position */
	private int mTouchItemPosition = -1;
	/** 件数输入框是否已被触摸过 */
	private int flagFaucse = 0;



	private Context context;
	/**
	 * Credentials given at construction; if either is empty by CommonUtil.isNull, the order button
	 * sends the user to LoginActivity instead of ordering.
	 */
	private String userCode;
	private String token;

	public HomeAdapter(Activity activity, ArrayList<CatagerEntity> list,
			String userCode, String token) {
		this.context = activity;
		this.list = list;
		this.userCode = userCode;
		this.token = token;

	}

	/**
	 * Backing data from the caller, held without copying; the touch listener, watcher and weight
	 * dialog write the backup fields of its entities in place.
	 */
	private ArrayList<CatagerEntity> list;

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Captured by the click listeners set below; those listeners are set again on every bind,
		// so a recycled row acts on the entity for its current position.
		final CatagerEntity homeEntity = list.get(position);
		View view = null;
		viewHolder viewholder = null;
		if (convertView == null) {
			view = View.inflate(context, R.layout.home_item, null);
			viewholder = new viewHolder();
			viewholder.itemName = (TextView) view
					.findViewById(R.id.itemName);
			viewholder.itemTexture = (TextView) view
					.findViewById(R.id.itemTexture);
			viewholder.itemModel = (TextView) view
					.findViewById(R.id.itemModel);
			viewholder.itemProducingArea = (TextView) view
					.findViewById(R.id.itemProducingArea);
			viewholder.itemPrice = (TextView) view
					.findViewById(R.id.item_price);
			viewholder.itemDelivery = (TextView) view
					.findViewById(R.id.itemDelivery);
			viewholder.warehouseName = (TextView) view
					.findViewById(R.id.warehouseName);
			viewholder.itemWeight = (TextView) view
					.findViewById(R.id.itemWeight);
			viewholder.itemMetering = (TextView) view
					.findViewById(R.id.item_metering);
			viewholder.itemResourceNo = (TextView) view
					.findViewById(R.id.item_resource_no);
			viewholder.itemPackageNo = (TextView) view
					.findViewById(R.id.item_package_no);
			viewholder.notes = (TextView) view.findViewById(R.id.notes);
			viewholder.ivDown = (ImageView) view.findViewById(R.id.iv_down);
			viewholder.llNotes = (LinearLayout) view
					.findViewById(R.id.ll_notes);
			viewholder.inputQuantity = (EditText) view
					.findViewById(R.id.inputQuantity);
			viewholder.inputWeight = (TextView) view
					.findViewById(R.id.inputWeight);
			viewholder.tv_salable = (TextView) view
					.findViewById(R.id.tv_salable);
			viewholder.placeorder = (ImageView) view
					.findViewById(R.id.placeorder);
			// Registered once per inflated view; the position comes from the tag set at the end of
			// each bind, not from a captured value, because the view is reused for other
			// positions.
			viewholder.inputQuantity
					.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							mTouchItemPosition = (Integer) v.getTag();
							final CatagerEntity homeEntity = list
									.get(mTouchItemPosition);
							// Clearing both backups makes the next bind leave this row's fields
							// blank for fresh input instead of refilling the defaults.
							homeEntity.setItemLeftQuantityBackup("");
							homeEntity.setItemLeftWeightBackup("");
							flagFaucse = 1; 
							// Returning false lets the EditText still take focus and place its
							// cursor.
							return false;
						}
					});
			
			
			
			// The entity passed here is only a starting value; afterTextChanged looks the entity
			// up again by the position set through updatePosition.
			viewholder.mTextWatcher = new MyTextWatcher(homeEntity);
			viewholder.inputQuantity
					.addTextChangedListener(viewholder.mTextWatcher);
			viewholder.updatePosition(position);
			view.setTag(viewholder);
		} else {
			view = convertView;
			viewholder = (viewHolder) view.getTag();
			// Points the existing watcher at the new position before any setText below fires it.
			viewholder.updatePosition(position);
		}
		
		// Tapping the tonnage field opens the weight dialog; the tonnage is not typed directly in
		// the row.
		viewholder.inputWeight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showWriteShopping(homeEntity);
			}
		});
		viewholder.tv_salable.setText(homeEntity.getItemLeftQuantity());
		String itemLeftQuantityBackup = homeEntity
				.getItemLeftQuantityBackup();
		String itemLeftWeightBackup = homeEntity.getItemLeftWeightBackup();
		
		// A stored piece count wins; otherwise the touched row is left blank and every other row
		// defaults to 1. setText fires the watcher, which may record that value as the backup.
		if (!CommonUtil.isNull(itemLeftQuantityBackup)) {
			viewholder.inputQuantity.setText(itemLeftQuantityBackup);
		}  else {
			if (flagFaucse==1&& position==mTouchItemPosition) {
				viewholder.inputQuantity.setText(itemLeftQuantityBackup);
			}else {
				viewholder.inputQuantity.setText("1");
			}
		}
		// Same rule for tonnage: the stored value, blank on the touched row, otherwise the weight
		// of one piece from getItemWeight.
		if (!CommonUtil.isNull(itemLeftWeightBackup)) {
			viewholder.inputWeight.setText(itemLeftWeightBackup);
		}  else {
			if (flagFaucse==1&& position==mTouchItemPosition) {
				viewholder.inputWeight.setText(itemLeftWeightBackup);
			}else {
				viewholder.inputWeight.setText(homeEntity.getItemWeight());
			}
		}
		// The touch listener reads this tag to learn which row was touched.
		viewholder.inputQuantity.setTag(position);
		if (mTouchItemPosition == position) {
			//让被触摸的输入框保持焦点，光标置于末尾
			viewholder.inputQuantity.requestFocus();
			viewholder.inputQuantity.setSelection(viewholder.inputQuantity
					.getText().length());
		} else {
			// Other rows drop focus so that a reused view does not keep the cursor from a
			// different position.
			viewholder.inputQuantity.clearFocus();
		}
		viewholder.itemName.setText(homeEntity.getItemName());
		viewholder.itemTexture.setText(homeEntity.getItemTexture());

		// The length is appended when present; for example, model 20 and length 6 show as 20*6.
		if (!TextUtils.isEmpty(homeEntity.getItemLength())) {
			viewholder.itemModel.setText(homeEntity.getItemModel() + "*"
					+ homeEntity.getItemLength());
		} else {
			viewholder.itemModel.setText(homeEntity.getItemModel());
		}
		viewholder.itemProducingArea.setText(homeEntity.getItemProducingArea());
		// A price such as .5 is shown as 0.5.
		if (homeEntity.getItemPrice().startsWith(".")) {
			viewholder.itemPrice.setText("0" + homeEntity.getItemPrice());
		} else {
			viewholder.itemPrice.setText(homeEntity.getItemPrice());
		}
		viewholder.itemDelivery.setText(homeEntity.getItemDelivery());
		viewholder.warehouseName.setText(homeEntity.getWarehouseName());
		viewholder.itemMetering.setText(homeEntity.getItemMetering());
		viewholder.itemResourceNo.setText(homeEntity.getItemResourceNo());
		viewholder.itemPackageNo.setText(homeEntity.getItemPackageNo());
		viewholder.notes.setText(homeEntity.getNotes());
		viewholder.itemWeight.setText(homeEntity.getItemWeight());

		// The button image follows whether the entity's isOrder value equals "1".
		if ("1".equals(homeEntity.getIsOrder()))
			viewholder.placeorder.setImageResource(R.drawable.placeorderbuy);
		else
			viewholder.placeorder.setImageResource(R.drawable.placeorder);
		viewholder.placeorder.setOnClickListener(new OnClickListener() {

			private ArrayList<CatagerEntity> countlist;

			@Override
			public void onClick(View v) {
				// Without both credentials, the click shows a toast and opens LoginActivity with
				// the extra index set to 0.
				if (CommonUtil.isNull(userCode) || CommonUtil.isNull(token)) {
					MyToastView.showToast("\u8bf7\u60a8\u5148\u767b\u5f55", context);
					Intent intent = new Intent(context, LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.putExtra("index", "0");
					context.startActivity(intent);
				} else {
					if (countlist == null) {
						countlist = new ArrayList<CatagerEntity>();
					}
					String listingCd = homeEntity.getListingCd();
					// Count() returns the adapter's list, and position indexes the item for this row.
					countlist = Count();
					// Reads the backups written by the watcher or the weight dialog. Right after
					// the field is touched and before anything is typed, they are empty, and the
					// check below stops the order.
					String inputQuantity = countlist.get(position)
							.getItemLeftQuantityBackup();
					String inputWeight = countlist.get(position)
							.getItemLeftWeightBackup();
					if (CommonUtil.isNull(inputQuantity)
							|| CommonUtil.isNull(inputWeight)) {

						MyToastView.showToast("\u8bf7\u8f93\u5165\u4e0b\u5355\u4ef6\u6570", context);
						return;
					}

					if (CommonUtil.isNull(inputQuantity)) {
						MyToastView.showToast("\u4ef6\u6570\u4e3a\u7a7a\u8bf7\u91cd\u65b0\u4e0b\u5355", context);
						return;
					}
					if (CommonUtil.isNull(inputWeight)) {
						MyToastView.showToast("\u91cd\u91cf\u4e3a\u7a7a\u8bf7\u91cd\u65b0\u4e0b\u5355", context);
						return;
					}
					if (!CommonUtil.isNull(inputQuantity)
							&& !CommonUtil.isNull(inputWeight)) {
						// An order is refused only when both values are exactly "0"; otherwise it
						// is sent at once, without the confirmation from showBuyDialog.
						if (inputQuantity.equals("0")
								&& inputWeight.equals("0")) {
							MyToastView.showToast("\u8bf7\u8f93\u5165\u4ef6\u6570\uff01", context);
							return;

						} else {
							submitPurchase(inputQuantity, inputWeight,
									listingCd);
						}
					}
				}
			}
		});
		// Local copy captured by the notes toggle listener.
		viewHolder vfinalHolder = viewholder;
		viewholder.ivDown.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows or hides the notes panel and swaps the arrow icon to match.
				if (vfinalHolder.getLlNotes().getVisibility() == View.GONE) {
					vfinalHolder.getLlNotes().setVisibility(View.VISIBLE);
					vfinalHolder.ivDown.setImageResource(R.drawable.up_black);
				} else {
					vfinalHolder.getLlNotes().setVisibility(View.GONE);
					vfinalHolder.ivDown.setImageResource(R.drawable.down_black);
				}

			}
		});

		return view;
	}
	
	/**
	 * Dialog that turns the tonnage typed by the user into a whole number of pieces and stores
	 * both values as the entity's backups.
	 */
	protected void showWriteShopping(final CatagerEntity homeEntity) {
		final AlertDialog dlg = new AlertDialog.Builder(context,R.style.CustomDialog).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.write_weight_dialog);
		// Clearing FLAG_ALT_FOCUSABLE_IM and requesting an always-visible soft input brings up the
		// keyboard for the dialog's EditText.
		dlg.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dlg.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		final EditText inputEditText = (EditText) window
				.findViewById(R.id.verification_code);
		TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
		inputEditText.setText(homeEntity
				.getItemLeftWeightBackup());
		inputEditText.setSelection(inputEditText.getText().toString().trim()
				.length());
		// The button with id bt1_quxiao only closes the dialog.
		Button bt2_queding = (Button) window.findViewById(R.id.bt1_quxiao);
		bt2_queding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dlg.cancel();

			}
		});

		Button bt2_content = (Button) window.findViewById(R.id.bt2_queding);
		bt2_content.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String weight = inputEditText.getText().toString().trim();
				if(CommonUtil.isNull(weight)){
					MyToastView.showToast("\u8bf7\u8f93\u5165\u91cd\u91cf", context);
				}else if(CommonUtil.isStartWithNumber(weight)){
					
					// The typed tonnage may not exceed getItemLeftWeight; a larger value shows a
					// toast and leaves the dialog open.
					if(Double.parseDouble(weight)<=Double.parseDouble(homeEntity.getItemLeftWeight())){
						double weightDe = 0;
						String itemWeight = homeEntity.getItemWeight();
						
						if(!CommonUtil.isNull(itemWeight)){
							weightDe=Double.parseDouble(itemWeight);
						}
						int intWeight=0;
						// Pieces equal tonnage divided by the weight per piece, rounded half up.
						// For example, 5.2 t at 2.5 t per piece gives 2.08, which rounds to 2.
						// With no per-piece weight the result is 0.
						double doWeight = weightDe == 0 ? 0 : Double.parseDouble(weight)/weightDe;
						BigDecimal b =   new   BigDecimal(doWeight);    
						double f1 =   b.setScale(0,   BigDecimal.ROUND_HALF_UP).doubleValue(); 
						Double ds = new Double(f1);
						intWeight  = ds.intValue();
						int quantity=0;
						String itemLeftQuantity = homeEntity.getItemLeftQuantity();
						if(!CommonUtil.isNull(itemLeftQuantity)){
							quantity=Integer.parseInt(itemLeftQuantity);
						}
						// The piece count is capped at the remaining quantity from
						// getItemLeftQuantity.
						if(intWeight>quantity){
							intWeight=quantity;
							
						}
						homeEntity.setItemLeftQuantityBackup(""+intWeight);
						// The stored tonnage is recomputed from the whole piece count, so 2 pieces
						// at 2.5 become 5.0, not the 5.2 typed.
						double weight2 = intWeight*weightDe;
						String[] strings = (""+CommonUtil.getFormat(3, weight2)).split("\\.");
						// Splits getFormat's text at the dot: a lone 0 decimal is dropped, three
						// or more decimals keep the formatted text, and anything else keeps
						// Double's own text.
						if(strings!=null&&strings.length>1){
							
							if(strings[1].length()>=3){
								homeEntity.setItemLeftWeightBackup(""+CommonUtil.getFormat(3, weight2));
							}else if(strings[1].length()==1&&strings[1].equals("0")){
								homeEntity.setItemLeftWeightBackup(strings[0]);
							}else{
								homeEntity.setItemLeftWeightBackup(""+weight2);
							}
						}else{
							homeEntity.setItemLeftWeightBackup(""+weight2);
						}
						// Rebinds the list so the row shows the new piece count and tonnage before
						// the dialog closes.
						notifyDataSetChanged();
						dlg.cancel();
					}else{
						MyToastView.showToast("\u8d85\u51fa\u6700\u5927\u8d2d\u4e70\u91cf"+homeEntity.getItemLeftWeight()+"\u5428", context);
					}
					
				}else{
					MyToastView.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5428\u6570", context);
				}
			}
		});
	
	}
	
	/*
	 * 
	 * 自定义购买dialog
	 */
	protected void showBuyDialog(final String inputQuantity,
			final String inputWeight, final String homeListing) {
		// Confirmation dialog that shows the piece count and tonnage; its confirm button checks
		// both again, then calls submitPurchase and closes.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_prompt);

		TextView tv = (TextView) window.findViewById(R.id.content_update);
		tv.setText("\u8d2d\u4e70\u4ef6\u6570" + inputQuantity + ",\u4ef6\u8d2d\u4e70\u6570\u91cf" + inputWeight + "\u5428");
		Button bt2_queding = (Button) window.findViewById(R.id.bt1_quxiao);
		bt2_queding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dlg.cancel();

			}
		});

		Button bt2_content = (Button) window.findViewById(R.id.bt2_queding);
		bt2_content.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (CommonUtil.isNull(inputQuantity)) {
					MyToastView.showToast("\u4ef6\u6570\u4e3a\u7a7a\u8bf7\u91cd\u65b0\u4e0b\u5355", context);
					return;
				}
				if (CommonUtil.isNull(inputWeight)) {
					MyToastView.showToast("\u91cd\u91cf\u4e3a\u7a7a\u8bf7\u91cd\u65b0\u4e0b\u5355", context);
					return;
				}
				submitPurchase(inputQuantity, inputWeight, homeListing);
				dlg.cancel();
			}

		});
	}

	/**
	 * 向服务器提交数据
	 * 
	 * @param inputQuantity
	 *            件数
	 * @param inputWeight
	 *            吨数
	 */
	protected void submitPurchase(String inputQuantity, String inputWeight,
			String listingCd) {
		// Nothing is sent unless CommonUtil.getNetworkRequest returns true; the request then runs
		// with the wait dialog open.
		if(CommonUtil.getNetworkRequest(context)){
			mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
			LoginManager.getLoginManager().submitPurchase(userCode, listingCd,
					token, inputQuantity, inputWeight,
					new AsyncHttpResponseHandler(context) {
	
	
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String Strresult = new String(responseBody);
							// Success is decided by CommonUtil.IsForNet on the response text; only
							// then are the toast and the refresh_fragment broadcast, with an empty
							// searchname, sent.
							if (CommonUtil.IsForNet(Strresult)) {
								MyToastView.showToast("\u4e0b\u5355\u6210\u529f", context);
								Intent intent = new Intent();
								intent.setAction("refresh_fragment");
								intent.putExtra("searchname","");
								context.sendBroadcast(intent, null);
							}
	
						}
	
						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							super.onFailure(arg0, arg1, arg2, arg3);
						}
	
						@Override
						public void onFinish() {
							super.onFinish();
							// Closes the wait dialog after both success and failure.
							mLoadingDialog.dismiss();
						}
	
					});
		}

	}

	/**
	 * Returns the adapter's own list, not a copy.
	 */
	public ArrayList<CatagerEntity> Count() {
		return list;
	}

	class viewHolder {
		TextView itemName;
		TextView itemTexture;
		TextView itemModel;
		TextView itemProducingArea;
		TextView itemPrice;
		TextView itemDelivery;
		TextView warehouseName;
		TextView itemWeight;
		TextView itemMetering;
		TextView itemResourceNo;
		TextView itemPackageNo;
		TextView notes;
		ImageView ivDown;
		LinearLayout llNotes;
		MyTextWatcher mTextWatcher;
		EditText inputQuantity;//件数
		TextView inputWeight;//吨数
		TextView tv_salable;//剩余件数
		ImageView placeorder;//下单按钮

		public LinearLayout getLlNotes() {
			return llNotes;
		}

		/**
		 * Keeps the watcher in step with the row the recycled view now shows.
		 */
		public void updatePosition(int position) {
			mTextWatcher.updatePosition(position);
		}
	}

	/**
	 * Records typed piece counts into the entity at mPosition and derives the matching tonnage.
	 */
	class MyTextWatcher implements TextWatcher {
		CatagerEntity homeEntity; 
		private int mPosition;

		public MyTextWatcher(CatagerEntity homeEntity) {
			this.homeEntity=homeEntity;
		}

		public void updatePosition(int position) {
			mPosition = position;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		public void afterTextChanged(Editable s) {
			// 当输入框内容发生变化时 记录数据
			homeEntity = list.get(mPosition);
			if(!CommonUtil.isNull(s.toString())){
				int quantity =Integer.parseInt(s.toString());
				int intLeft = Integer.parseInt(homeEntity.getItemLeftQuantity());
				// A count above the remaining pieces shows a toast and rebinds, so getView puts
				// back the stored count, or a blank on a just-touched row.
				if(quantity>intLeft){
					MyToastView.showToast("\u8d85\u51fa\u5269\u4f59\u4ef6\u6570"+intLeft, context);
					notifyDataSetChanged();
					return;
				}else{
					String oldBackup = homeEntity.getItemLeftQuantityBackup() + "|"
							+ homeEntity.getItemLeftWeightBackup();
					double weightDe = 0;
					String itemWeight = homeEntity.getItemWeight();
					
					if(!CommonUtil.isNull(itemWeight)){
						weightDe=Double.parseDouble(itemWeight);
					}
					// Tonnage equals pieces times the weight per piece; for example, 3 × 2 = 6.0.
					double weight = quantity*weightDe;
					// Double's text is split at the dot. 6.0 gives 6 and 0 and is stored as 6. 2 ×
					// 1.25 = 2.5 stays 2.5. 3 × 2.125 = 6.375 has three decimals, so it goes
					// through CommonUtil.getFormat with 3.
					String[] strings = (""+weight).split("\\.");
					if(strings!=null&&strings.length>1){
						
						if(strings[1].length()>=3){
							homeEntity.setItemLeftWeightBackup(""+CommonUtil.getFormat(3, weight));
						}else if(strings[1].length()==1&&strings[1].equals("0")){
							homeEntity.setItemLeftWeightBackup(strings[0]);
						}else{
							homeEntity.setItemLeftWeightBackup(""+weight);
						}
					}else{
						homeEntity.setItemLeftWeightBackup(""+weight);
						
					}		
					homeEntity.setItemLeftQuantityBackup(String.valueOf(quantity));
					// If neither backup changed, notifyDataSetChanged is skipped. Every rebind
					// calls setText, which fires this watcher again, so this check is what ends
					// that cycle.
					if (oldBackup.equals(homeEntity.getItemLeftQuantityBackup() + "|"
							+ homeEntity.getItemLeftWeightBackup())) {
						return;
					}
				}						
				notifyDataSetChanged();
			}
				
		}
	}
}
