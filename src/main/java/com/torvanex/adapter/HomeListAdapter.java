/*
 * Binds a static list of CatagerEntity items to product rows, each with an editable quantity
 * field, a tappable weight field and an order button. Edits are not kept in the views. They are
 * written onto the entity as quantity and weight backup strings, and getView redraws from them.
 * Typing a quantity makes MyTextWatcher derive the weight from the unit weight. The weight dialog
 * derives the quantity by rounding weight over unit weight, capped at the remaining quantity. The
 * order button reads those backups from the shared list and sends them through
 * LoginManager.submitPurchase, or opens LoginActivity when userCode or token is empty.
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

public class HomeListAdapter extends BaseAdapter {
	/**
	 * Static, so every instance and the static Count() share one list, and each constructor call
	 * replaces it for all of them.
	 */
	private static ArrayList<CatagerEntity> list;
	private Context context;

	private String userCode, token;
	private LoadingDialog mLoadingDialog;

	public HomeListAdapter(Activity context, ArrayList<CatagerEntity> list,
			String userCode, String token) {
		super();
		this.context = context;
		HomeListAdapter.list = list;
		this.userCode = userCode;
		this.token = token;
	}
	
	/**
	 * Index of the last row whose quantity field was touched, -1 until any touch; getView uses it
	 * to give that row focus again after each rebind. flagFaucse is set to 1 on the first touch
	 * and is not reset in this class.
	 */
	private int mTouchItemPosition = -1;
	private int flagFaucse=0;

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
		return position;
	}
	
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final viewHolder vfinalHolder;
		viewHolder holder;
		// Captured per bind, so the listeners created below act on the entity of the row currently
		// shown in this recycled view.
		final CatagerEntity homeEntity = list.get(position);
		if (convertView == null) {
			holder = new viewHolder();
			convertView = View.inflate(context, R.layout.home_item, null);
			holder.itemName = (TextView) convertView.findViewById(R.id.itemName);
			holder.itemTexture = (TextView) convertView.findViewById(R.id.itemTexture);
			holder.itemModel = (TextView) convertView.findViewById(R.id.itemModel);
			holder.itemProducingArea = (TextView) convertView.findViewById(R.id.itemProducingArea);
			holder.itemPrice = (TextView) convertView.findViewById(R.id.item_price);
			holder.itemDelivery = (TextView) convertView.findViewById(R.id.itemDelivery);
			holder.warehouseName = (TextView) convertView.findViewById(R.id.warehouseName);
			holder.itemWeight = (TextView) convertView.findViewById(R.id.itemWeight);
			holder.itemMetering = (TextView) convertView.findViewById(R.id.item_metering);
			holder.itemResourceNo = (TextView) convertView.findViewById(R.id.item_resource_no);
			holder.itemPackageNo = (TextView) convertView.findViewById(R.id.item_package_no);
			holder.notes = (TextView) convertView.findViewById(R.id.notes);
			holder.ivDown = (ImageView) convertView.findViewById(R.id.iv_down);
			holder.llNotes = (LinearLayout) convertView.findViewById(R.id.ll_notes);

			holder.inputQuantity = (EditText) convertView.findViewById(R.id.inputQuantity);
			holder.inputWeight = (TextView) convertView.findViewById(R.id.inputWeight);
			holder.tv_salable = (TextView) convertView.findViewById(R.id.tv_salable);
			holder.placeorder = (ImageView) convertView.findViewById(R.id.placeorder);
			
			// Row index comes from the tag set on each bind further down. Both backups are
			// cleared, so the next rebind of this row takes the second branch below and shows the
			// cleared value instead of the default. Returning false lets the EditText still take
			// focus and place its cursor.
			holder.inputQuantity.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					mTouchItemPosition = (Integer) v.getTag();
					
					final CatagerEntity catagerEntity=list.get(mTouchItemPosition);
					catagerEntity.setItemLeftQuantityBackup("");
					catagerEntity.setItemLeftWeightBackup("");
					flagFaucse=1;
					return false;
				}
			});

			// One watcher per inflated view, added only once. afterTextChanged re-reads the entity
			// from the list by position, so updatePosition on every bind points a recycled watcher
			// at its new row.
			holder.mTextWatcher = new MyTextWatcher(homeEntity);
			holder.inputQuantity.addTextChangedListener(holder.mTextWatcher);
			holder.updatePosition(position);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
			holder.updatePosition(position);
		}

		// Set again on every bind so the dialog edits the entity of the row now shown, not the one
		// this view was first inflated for.
		holder.inputWeight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				showWriteShopping(homeEntity);

			}
		});

		//设置库存
		holder.tv_salable.setText(homeEntity.getItemLeftQuantity());
		
		final String itemLeftQuantityBackup=homeEntity.getItemLeftQuantityBackup();
		final String itemLeftWeightBackup=homeEntity.getItemLeftWeightBackup();
		// Precedence is: a stored backup; else, for the touched row after a touch, the empty
		// backup; else the default "1". Calling setText here fires the watcher, which the equality
		// check in afterTextChanged keeps from redrawing again.
		if (!CommonUtil.isNull(itemLeftQuantityBackup)) {
			holder.inputQuantity.setText(itemLeftQuantityBackup);
		}else if(flagFaucse==1 && position==mTouchItemPosition){
			holder.inputQuantity.setText(itemLeftQuantityBackup);
		}else {
			holder.inputQuantity.setText("1");
		}
		
		// Same precedence for weight, with the default being the single unit weight, matching the
		// default quantity of 1.
		if (!CommonUtil.isNull(itemLeftWeightBackup)) {
			holder.inputWeight.setText(itemLeftWeightBackup);
		}else if(flagFaucse==1 && position==mTouchItemPosition){
			holder.inputWeight.setText(itemLeftWeightBackup);
		}else {
			holder.inputWeight.setText(homeEntity.getItemWeight());
		}
		
		//设置tag
		holder.inputQuantity.setTag(position);
		
		// Rebinding after notifyDataSetChanged would otherwise drop focus from the field being
		// typed in; the cursor is moved to the end of the text.
		if (mTouchItemPosition==position) {
			holder.inputQuantity.requestFocus();
			holder.inputQuantity.setSelection(holder.inputQuantity.getText().length());
		}else{
			holder.inputQuantity.clearFocus();
		}

		holder.itemName.setText(homeEntity.getItemName());
		holder.itemTexture.setText(homeEntity.getItemTexture());
		// Length is appended when present, for example model 20 and length 6 shows "20*6".
		if(!TextUtils.isEmpty(homeEntity.getItemLength())){
			holder.itemModel.setText(homeEntity.getItemModel()+"*"+homeEntity.getItemLength());
		}else{
			holder.itemModel.setText(homeEntity.getItemModel());
		}
		holder.itemProducingArea.setText(homeEntity.getItemProducingArea());
		// A price string such as ".5" is shown as "0.5".
		if(homeEntity.getItemPrice().startsWith(".")){
			holder.itemPrice.setText("0"+homeEntity.getItemPrice());
		}else{
			holder.itemPrice.setText(homeEntity.getItemPrice());
		}
		holder.itemDelivery.setText(homeEntity.getItemDelivery());
		holder.warehouseName.setText(homeEntity.getWarehouseName());
		holder.itemMetering.setText(homeEntity.getItemMetering());
		holder.itemResourceNo.setText(homeEntity.getItemResourceNo());
		holder.itemPackageNo.setText(homeEntity.getItemPackageNo());
		holder.notes.setText(homeEntity.getNotes());
		holder.itemWeight.setText(homeEntity.getItemWeight());

		// isOrder equal to "1" selects the alternate order icon.
		if ("1".equals(homeEntity.getIsOrder())) {
			holder.placeorder.setImageResource(R.drawable.placeorderbuy);
		} else {
			holder.placeorder.setImageResource(R.drawable.placeorder);
		}
		holder.placeorder.setOnClickListener(new View.OnClickListener() {
			private ArrayList<CatagerEntity> countlist;

			@Override
			public void onClick(View v) {
				// Without both credentials the user is sent to LoginActivity with index "0"
				// instead of ordering.
				if (CommonUtil.isNull(userCode) || CommonUtil.isNull(token)) {
					MyToastView.showToast("请您先登录", context);
					Intent intent = new Intent(context, LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.putExtra("index", "0");
					context.startActivity(intent);
				}else{
					if (countlist == null)
						countlist = new ArrayList<>();

					final String homeListing = homeEntity.getListingCd();
					// The backups are read from the shared static list at this position, which is
					// the same object as homeEntity while the list has not been replaced.
					countlist = Count();

					final String inputQuantity = countlist.get(position).getItemLeftQuantityBackup();
					final String inputWeight = countlist.get(position).getItemLeftWeightBackup();

					// Either backup empty stops the order. That happens after a touch has cleared
					// them and before new input.
					if (CommonUtil.isNull(inputQuantity) || CommonUtil.isNull(inputWeight)) {
						MyToastView.showToast("请输入下单件数", context);
						return;
					} 

					if (CommonUtil.isNull(inputQuantity)) {
						MyToastView.showToast("件数为空请重新下单", context);
						return;
					}

					if (CommonUtil.isNull(inputWeight)) {
						MyToastView.showToast("重量为空请重新下单", context);
						return;
					}

					// Quantity and weight both "0" are rejected; any other pair is submitted at
					// once, with no confirmation dialog.
					if (!CommonUtil.isNull(inputQuantity)) {
						if (inputQuantity.equals("0") && inputWeight.equals("0")) {
							MyToastView.showToast("请输入件数！", context);
							return;
						} else {
							submitPurchase(inputQuantity, inputWeight, homeListing);
							return;
						}
					}

				}
			}
		});
		
		// Final copy so the anonymous click listener can reach this row's holder.
		vfinalHolder = holder;
		holder.ivDown.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Toggles the notes panel and swaps the arrow icon to match its visibility.
				if(vfinalHolder.getLlNotes().getVisibility()==View.GONE) {
					vfinalHolder.getLlNotes().setVisibility(View.VISIBLE);
					vfinalHolder.ivDown.setImageResource(R.drawable.up_black);
				}else {
					vfinalHolder.getLlNotes().setVisibility(View.GONE);
					vfinalHolder.ivDown.setImageResource(R.drawable.down_black);
				}
				
			}
		});

		return convertView;
	}

	/**
	 * Dialog for entering a weight for one entity. On confirm it derives a whole quantity from
	 * that weight, stores both backups on the entity and redraws the list.
	 */
	protected void showWriteShopping(final CatagerEntity homeEntity) {

		final AlertDialog dlg = new AlertDialog.Builder(context, R.style.CustomDialog).create();

		// The window content is replaced only after show(), since AlertDialog installs its own
		// layout when first shown.
		dlg.show();

		Window window = dlg.getWindow();
		window.setContentView(R.layout.write_weight_dialog);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in an AlertDialog bring up the soft
		// keyboard, and the input mode opens the keyboard with the dialog.
		dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		final EditText inputEditText = (EditText) window.findViewById(R.id.verification_code);
		TextView titleView = (TextView) window.findViewById(R.id.tv_title);
		inputEditText.setText(homeEntity.getItemLeftWeightBackup());
		inputEditText.setSelection(inputEditText.getText().toString().trim().length());

		Button mBtnCancel = (Button) window.findViewById(R.id.bt1_quxiao);
		mBtnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dlg.cancel();
			}
		});

		Button mBtnSure = (Button) window.findViewById(R.id.bt2_queding);
		mBtnSure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				String weight = inputEditText.getText().toString().trim();

				if (CommonUtil.isNull(weight)) {

					MyToastView.showToast("请输入重量", context);
				} else {

					if (CommonUtil.isStartWithNumber(weight)) {

						// The entered weight may not exceed the entity's remaining weight;
						// otherwise a toast shows that limit.
						if (Double.parseDouble(weight) <= Double.parseDouble(homeEntity.getItemLeftWeight())) {
							
							String itemWeightStr=homeEntity.getItemWeight();
							double itemWeightLong=0;
							if (!CommonUtil.isNull(itemWeightStr)) {
								itemWeightLong=Double.parseDouble(itemWeightStr);
							}
							
							//根据重量算出本次计算得出件数
							double a = itemWeightLong != 0 ? Double.parseDouble(weight)/itemWeightLong : 0;
							
							// Quantity is weight over unit weight rounded half up. For example,
							// 5.2 over 2.1 is about 2.476, giving 2. A zero or empty unit weight
							// gives quantity 0.
							BigDecimal bigDecimal = new BigDecimal(a);  
							bigDecimal=bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
							double fA=bigDecimal.doubleValue();
							int thisQuantity=new Double(fA).intValue();
							
							
							//和预计可售件数进行比较
							String itemLeftQuantity=homeEntity.getItemLeftQuantity();
							int itemLeftQuantityI=0;
							if (!CommonUtil.isNull(itemLeftQuantity)) {
								itemLeftQuantityI=Integer.parseInt(itemLeftQuantity);
							}
							// Capped at the remaining quantity. With 3 left, 10 over 2.1 is about
							// 4.76, which rounds to 5 and is then cut to 3.
							if(thisQuantity>itemLeftQuantityI) {
								thisQuantity=itemLeftQuantityI;
							}
							
							homeEntity.setItemLeftQuantityBackup(thisQuantity+"");
							//让本次购买重量=件数*单件重量
							double bQw=thisQuantity*itemWeightLong;
				            String sB = ""+CommonUtil.getFormat(3, bQw);
				            // Fractional digits choose the stored form. Three or more digits use
				            // getFormat(3, …), a single "0" keeps only the integer part, and
				            // anything else keeps the raw double string.
				            String[] split = sB.split("\\.");
				            if (split==null||split.length<=1) {
				            	homeEntity.setItemLeftWeightBackup(bQw+"");
				            }else{
				            	if (split[1].length()>=3) { //带有小数，小数点后大于2位
				            		homeEntity.setItemLeftWeightBackup(CommonUtil.getFormat(3, bQw));
								} else if(split[1].length()==1 && split[1].equals("0")){//小数点后有1位且是0
									homeEntity.setItemLeftWeightBackup(split[0]);
								} else {
									homeEntity.setItemLeftWeightBackup(bQw+"");
								}
							}
							
							// Redraw so getView shows the new backups in this row's fields.
							notifyDataSetChanged();
							dlg.cancel();
						} else {
							MyToastView.showToast("超出最大购买量" + homeEntity.getItemLeftWeight() + "吨", context);
						}
					} else {
						MyToastView.showToast("请输入正确的吨数", context);
					}

				}

			}

		});
	}

	/**
	 * Confirmation dialog showing quantity and weight; OK re-checks both for emptiness and then
	 * submits.
	 */
	protected void showBuyDialog(final String inputQuantity, final String inputWeight, final String homeListing) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_prompt);

		TextView content = (TextView) window.findViewById(R.id.content_update);
		content.setText("购买件数" + inputQuantity + "," + "件购买数量" + inputWeight + "吨");

		Button mBtnCancel = (Button) window.findViewById(R.id.bt1_quxiao);
		mBtnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
		Button mBtnSure = (Button) window.findViewById(R.id.bt2_queding);
		mBtnSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (CommonUtil.isNull(inputQuantity)) {
					MyToastView.showToast("件数为空请重新下单", context);
					return;
				}

				if (CommonUtil.isNull(inputWeight)) {
					MyToastView.showToast("重量为空请重新下单", context);
					return;
				}

				submitPurchase(inputQuantity, inputWeight, homeListing);
				dlg.cancel();
			}
		});
	}

	/**
	 * Sends the order only when CommonUtil.getNetworkRequest passes. A loading dialog is kept in
	 * mFieldLoadingDialog's place and closed in onFinish, which runs after success or failure.
	 */
	protected void submitPurchase(final String inputQuantity, final String inputWeight, final String homeListing) {

		if (CommonUtil.getNetworkRequest(context)) {

			mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
			LoginManager.getLoginManager().submitPurchase(userCode, homeListing, token, inputQuantity, inputWeight,
					new AsyncHttpResponseHandler(context) {

						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							String content = new String(responseBody);
							// Only a response that CommonUtil.IsForNet accepts counts as success.
							// It then broadcasts "refresh_fragment" with an empty searchname so a
							// listening screen can reload.
							if (CommonUtil.IsForNet(content)) { // json是否有效
								MyToastView.showToast("下单成功", context);
								Intent intent = new Intent();
								intent.setAction("refresh_fragment");
								intent.putExtra("searchname", "");
								context.sendBroadcast(intent, null);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

							super.onFailure(statusCode, headers, responseBody, error);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							mLoadingDialog.dismiss();
						}
					});

		}
	}

	/**
	 * Returns the shared static list itself, so changes made through it are seen by every adapter
	 * instance.
	 */
	public static ArrayList<CatagerEntity> Count() {
		
		return list;
	}

	/**
	 * Caches a row's views so findViewById runs only when a row is first inflated.
	 */
	class viewHolder {

		TextView itemName;
		TextView itemTexture;
		TextView itemModel;
		TextView itemWeight;
		TextView itemProducingArea;
		TextView itemPrice;
		TextView itemDelivery;
		TextView warehouseName;
		TextView itemMetering;
		TextView itemResourceNo;
		TextView itemPackageNo;
		TextView notes;
		ImageView ivDown;
		LinearLayout llNotes;

		EditText inputQuantity;
		TextView inputWeight;
		TextView tv_salable;
		ImageView placeorder;

		MyTextWatcher mTextWatcher;

		public LinearLayout getLlNotes() {
			return llNotes;
		}

		/**
		 * Delegates to the watcher, which is how a recycled row's text changes get applied to its
		 * current item.
		 */
		public void updatePosition(int position) {
			mTextWatcher.updatePosition(position);
		}

	}

	/**
	 * Turns a typed quantity into quantity and weight backups on the item at mPosition, and
	 * redraws the list when they change.
	 */
	class MyTextWatcher implements TextWatcher {

		private int mPosition;
		private CatagerEntity homeEntity;

		public MyTextWatcher(CatagerEntity homeEntity) {
			this.homeEntity = homeEntity;
		}

		public void updatePosition(int position) {
			mPosition = position;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			 // Looked up again by position because the entity passed to the constructor belongs to
			 // whichever row first used this view.
			 homeEntity = list.get(mPosition);
			 if (!CommonUtil.isNull(s.toString())) {
				 // Non-empty text is parsed as an integer, and the entity's remaining quantity is
				 // parsed the same way.
				 int quantity = Integer.parseInt(s.toString());

					int lowQuantity = Integer.parseInt(homeEntity.getItemLeftQuantity());

					// Above the remaining quantity, a toast is shown and the list is redrawn,
					// which puts the unchanged backup back into the field.
					if (quantity > lowQuantity) {
						MyToastView.showToast("超出剩余件数" + lowQuantity, context);
						notifyDataSetChanged();
					} else {

						// Snapshot of both backups before the update, used by the no-change check
						// below.
						String oldBackup = homeEntity.getItemLeftQuantityBackup() + "|"
								+ homeEntity.getItemLeftWeightBackup();
						String itemWeightStr=homeEntity.getItemWeight();
						double itemWeightLong=0;
						if (!CommonUtil.isNull(itemWeightStr)) {
							itemWeightLong=Double.parseDouble(itemWeightStr);
						}

						//根据件数算出重量
						double weight =quantity*itemWeightLong;
			            String sB = ""+weight;
			            String[] split = sB.split("\\.");
			            if (split==null||split.length<=1) {
			            	homeEntity.setItemLeftWeightBackup(weight+"");
			            }else{
			            	if (split[1].length()>=3) { //带有小数，小数点后大于2位
			            		homeEntity.setItemLeftWeightBackup(CommonUtil.getFormat(3, weight));
			            	} else if(split[1].length()==1 && split[1].equals("0")){//小数点后有1位且是0
			            		homeEntity.setItemLeftWeightBackup(split[0]);
			            	} else {
								homeEntity.setItemLeftWeightBackup(weight+"");
			            	}
			            }

						homeEntity.setItemLeftQuantityBackup(String.valueOf(quantity));
						// When the backups are unchanged, no redraw happens. Without this check,
						// the setText in getView would fire this watcher, which would redraw,
						// which would call setText again, endlessly.
						if (oldBackup.equals(homeEntity.getItemLeftQuantityBackup() + "|"
								+ homeEntity.getItemLeftWeightBackup())) {
							return;
						}
						notifyDataSetChanged();
					}
			 }

		}		
	}

}
