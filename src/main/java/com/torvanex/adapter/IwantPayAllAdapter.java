/*
 * Lists contracts awaiting payment, each with a checkbox, and keeps a select-all box and a total
 * label in step with them. It also builds the string of chosen contracts for one combined payment.
 * Selection is stored on the entities through setIscheck, so it is always read back from list. A
 * tap on a row updates its entity, the select-all box and the total, while changeAllListCbState
 * sets every entity at once. getReturnIwantPayAll copies the checked entities into sparse arrays
 * and joins their contract numbers and amounts.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvanex.entity.MypayEntity;
import com.torvanex.util.CommonUtil;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我想支付填写支付信息界面一次支付适配器
 *         此适配器用于支付多个订单
 *
 */
public class IwantPayAllAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, View.OnClickListener{

    private List<MypayEntity.ResultBean.WaitPayListBean> list;
    /**
     * After the first tap this is the same object as addlist, since Selectlist returns addlist
     * itself.
     */
    private List<MypayEntity.ResultBean.WaitPayListBean> mlist = new ArrayList<>();
    private CheckBox checkBoxAll;
    private TextView tv_cart_total;
    private Context context;

    /**
     * Sum of the checked amounts, reset and recomputed on every tap.
     */
    private double totalPriceAllDouble=0;

    /**
     * These three arrays are keyed by row position. Only getReturnIwantPayAll fills them and
     * iWantPayAllChecked reads them, so the same key points to the same row in all three.
     */
    private SparseArray<Boolean> mSelectState = new SparseArray<Boolean>();
    private SparseArray<String> contractNoMap = new SparseArray<String>();
    private SparseArray<String> itemPriceMap = new SparseArray<>();

    /**
     * Reused buffer returned by Selectlist; every call clears and refills this same list.
     */
    private List<MypayEntity.ResultBean.WaitPayListBean> addlist=new ArrayList<>();

    public IwantPayAllAdapter(Context context, List<MypayEntity.ResultBean.WaitPayListBean> list,CheckBox checkBoxAll,TextView tv_cart_total) {
        this.context = context;
        this.list = list;
        this.checkBoxAll = checkBoxAll;
        this.tv_cart_total = tv_cart_total;
    }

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
        final ViewHolder holder;
        final MypayEntity.ResultBean.WaitPayListBean item=list.get(position);
        View view = null;

        if (convertView == null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.payall_item,null);
            holder.checkBox = (CheckBox) view.findViewById(R.id.check_box);
            holder.contract_numberText=(TextView)view.findViewById(R.id.contract_numberText);//合同号
            holder.createTimeText=(TextView)view.findViewById(R.id.createTimeText);//生成时间
            holder.item_price=(TextView)view.findViewById(R.id.item_price);//应付总价
            view.setTag(holder);
            // The tag holds the row's entity and is set again on reuse, so it always matches the
            // current position.
            holder.checkBox.setTag(list.get(position)); // 设置标签，区分数据源。

        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
            holder.checkBox.setTag(list.get(position)); // 设置标签，区分数据源。
        }

        //合同号
        holder.contract_numberText.setText(item.getContract_no());
        holder.createTimeText.setText(item.getCreate_time());
        // An empty amount shows as 0元, not as the unit alone.
        if (!TextUtils.isEmpty(item.getContract_amount())){
            holder.item_price.setText(item.getContract_amount()+"元");
        }else {
            holder.item_price.setText("0元");
        }

        //选择合同
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean  checked = ((CheckBox) view).isChecked();
                // The state is written to the entity, which outlives the view, so it survives
                // recycling and later binds.
                list.get(position).setIscheck(checked);
                // Unchecking clears the select-all box; checking the last unchecked row sets it.
                if (!checked || isAllGroupSelect(list))
                {
                    checkBoxAll.setChecked(isAllGroupSelect(list));
                }
                // Rebinds all rows, and setChecked at the end of getView restores each box from
                // its entity.
                notifyDataSetChanged();

                // mlist is the same object as addlist, so clearing it here empties the list that
                // Selectlist refills next.
                mlist.clear();
                totalPriceAllDouble = 0;
                mlist = Selectlist();
                if(mlist.size()!=0){

                    for (int i=0;i<mlist.size();i++)
                    {
                        // 金额为空时按0计
                        if (TextUtils.isEmpty(mlist.get(i).getContract_amount())) {
                            continue;
                        }
                        // A non-empty amount must parse as a double, or parseDouble throws
                        // NumberFormatException.
                        Double temprice = Double.parseDouble(mlist.get(i).getContract_amount());
                        totalPriceAllDouble = totalPriceAllDouble+temprice;
                    }

                    // For checked amounts "100.5", "" and "20", the total is 100.5 + 20 = 120.5,
                    // formatted by CommonUtil.getTwoDecimal.
                    tv_cart_total.setText(String.valueOf("" + CommonUtil.getTwoDecimal(totalPriceAllDouble)));

                }else {
                    // With nothing checked, the total reads 0.0 without the two-decimal
                    // formatting.
                    tv_cart_total.setText("0.0");
                }


            }
        });
        // setChecked does not fire a click listener, so binding a row never changes the total.
        holder.checkBox.setChecked(item.ischeck());

        return view;
    }

    class ViewHolder {
        CheckBox checkBox;
        TextView contract_numberText;
        TextView createTimeText;
        TextView item_price;
    }

    /**
     * Collects the checked entities in list order into the shared addlist.
     */
    public List<MypayEntity.ResultBean.WaitPayListBean> Selectlist(){
        addlist.clear();
        for(int i=0;i<list.size();i++)
        {
            MypayEntity.ResultBean.WaitPayListBean   listi= list.get(i);
            if(listi.ischeck())
            {
                addlist.add(listi);
            }
        }

        return addlist;
    }

    /**
     * Sets every entity and redraws the rows, but leaves tv_cart_total as it was.
     */
    public void changeAllListCbState(boolean cbState)
    {
        for (int i = 0;i<list.size();i++)
        {
            list.get(i).setIscheck(cbState);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, since no entry fails the check.
     */
    public boolean isAllGroupSelect(List<MypayEntity.ResultBean.WaitPayListBean> mlist)
    {
        for (int i=0;i<mlist.size();i++)
        {
            if (!mlist.get(i).ischeck())
            {
                return false;
            }
        }

        return true;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The arrays are cleared first, so rows unchecked since the last call drop out. Returns null
     * when nothing is checked.
     */
    public String getReturnIwantPayAll() {
        mSelectState.clear();
        contractNoMap.clear();
        itemPriceMap.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).ischeck()) {
                mSelectState.put(i, true);
                contractNoMap.put(i, list.get(i).getContract_no());
                itemPriceMap.put(i, list.get(i).getContract_amount());
            }
        }
        if (mSelectState.size() == 0)
            return null;
        else
            return iWantPayAllChecked();
    }

    /**
     * 返回一次支付所有选中的合同号&每笔合同金额
     */
    private String iWantPayAllChecked() {

        StringBuffer contractNoBuf = new StringBuffer();
        StringBuffer contractPriceBuf = new StringBuffer();
        // SparseArray walks its keys in ascending order, so contract numbers and amounts come out
        // in row order, at matching positions.
        for (int i = 0; i < mSelectState.size(); i++) {
            int key = mSelectState.keyAt(i);
            // Every stored value is true, because only checked rows are put.
            if (mSelectState.get(key)) {
                contractNoBuf.append(contractNoMap.get(key));
                contractNoBuf.append(",");
                contractPriceBuf.append(itemPriceMap.get(key));
                contractPriceBuf.append(",");
            }
        }

        // Each buffer got one comma per selected row, so removing the last comma from each leaves
        // two lists of equal length.
        if (contractNoBuf.length() > 0) {
            contractNoBuf = contractNoBuf.deleteCharAt(contractNoBuf.lastIndexOf(","));
            contractPriceBuf = contractPriceBuf.deleteCharAt(contractPriceBuf.lastIndexOf(","));
        }

        // Rows C1 with 100 and C2 with 50 give "C1,C2 100,50": the contract numbers, one space,
        // then the amounts.
        return contractNoBuf.toString() + " " + contractPriceBuf.toString();
    }
}
