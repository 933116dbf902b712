/*
 * These Robolectric tests drive the delivery screens for a logged-in user: the steel-mill delivery
 * form for a contract, the steel-mill and self pick-up forms for a bill, online vehicle booking
 * from the supply list, and the saved-contact lists behind them. Each test fills fields and picks
 * regions through the helpers at the bottom, presses a button, then checks the toast and the
 * records that server() holds afterwards. pick waits for the region popup and for the city and
 * county rows that reload after a choice. useChecked hands a chosen contact back to the form the
 * same way the system returns an activity result. supply and selfPickUpBill build the inputs for
 * the bill forms from stored bills.
 */
package com.torvanex.jobs;

import static com.torvanex.jobs.ContractsTest.awaitReply;
import static com.torvanex.jobs.ContractsTest.click;
import static com.torvanex.jobs.ContractsTest.logIn;
import static com.torvanex.jobs.ContractsTest.row;
import static com.torvanex.jobs.ContractsTest.rows;
import static com.torvanex.jobs.ContractsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.lange.torvanex.R;
import com.torvanex.activity.BillSteelDistriActivity;
import com.torvanex.activity.CommonaddActivity;
import com.torvanex.activity.GenerateBillActivity;
import com.torvanex.activity.GetDistributionActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.OnlineCarActivity;
import com.torvanex.activity.OnlineCarDistributionActivity;
import com.torvanex.activity.SteelDistributionActivity;
import com.torvanex.activity.TopContactsActivity;
import com.torvanex.entity.CatagerEntity;
import com.torvanex.entity.SupplyEntity;
import com.torvanex.fragment.SupplyFragment;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;
import com.torvanex.support.Wait;
import com.torvanex.util.LoadingDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Steel-mill delivery, self pick-up, online vehicle, saved contacts. */
public class DeliveryTest extends AppTest {

    /**
     * Runs before every test, so each one starts from the same logged-in session through the
     * shared ContractsTest helper.
     */
    @Before
    public void loggedInAsHengda() {
        logIn("hengda", "C1001");
    }

    @Test
    public void steelMillDeliveryRecordsTheDestinationOnAContract_andOnABillFromASavedContact() {
        SteelDistributionActivity form = steelForm("HT2506020001");
        // Each higher-level pick resets the rows below it: choosing 河北省 loads 石家庄市|长安区, choosing
        // 唐山市 then loads 唐山市|路南区, and only after that can the county list offer 路北区.
        pick(form, R.id.ll_province_all, "河北省", "石家庄市|长安区");
        pick(form, R.id.ll_city_all, "唐山市", "唐山市|路南区");
        pick(form, R.id.ll_county_all, "路北区", "唐山市|路北区");
        fill(form, R.id.address, "建设北路66号", R.id.consignee, "赵敏", R.id.consignee_phone, "13700000022", R.id.notes, "送到二号门");
        click(form, R.id.submit_ok);
        // The form finishes only after the server accepts the submission, so waiting here also
        // waits for that reply before the toast is read.
        Wait.until(form::isFinishing);
        assertEquals("钢厂配送成功", toast());
        // The contract's destination joins the province, city and county names with the street
        // text, and destination_area_cd takes the picked county's code.
        assertEquals("河北省唐山市路北区建设北路66号|130203|赵敏|13700000022|送到二号门",
                fields(server().find("contracts", "contract_no", "HT2506020001"), "destination", "destination_area_cd", "consignee_name",
                        "consignee_telephone", "notes"));

        // The bill form starts from the bill's stored destination, so the county and consignee
        // shown before any contact is chosen come from that record.
        BillSteelDistriActivity bill = billForm("TD2505230002");
        assertEquals("滨海新区|王磊", text(bill, R.id.county) + "|" + text(bill, R.id.consignee));
        click(bill, R.id.top_contacts);
        Activity contacts = Host.follow();
        ListView saved = contacts.findViewById(R.id.top_contacts_list_view);
        // This list belongs to the bill form and holds a single saved contact here.
        Wait.until(() -> names(saved).equals(List.of("孙浩")));
        useChecked(bill, contacts, saved, "孙浩");
        assertEquals("路南区|孙浩|13700000023", text(bill, R.id.county) + "|" + text(bill, R.id.consignee) + "|" + text(bill, R.id.consignee_phone));
        click(bill, R.id.submit_ok);
        Wait.until(bill::isFinishing);
        // Unlike the contract, the bill keeps the region in separate code and name fields, and its
        // destination holds only the street address.
        assertEquals("130202|路南区|钢厂东路1号|孙浩|13700000023", fields(server().find("bills", "bl_no", "TD2505230002"),
                "area_code", "area_name", "destination", "consignee_name", "consignee_telephone"));
    }

    @Test
    public void steelMillDeliveryRefusesAnEmptyRegionAndABadPhone() {
        SteelDistributionActivity form = steelForm("HT2506020001");
        // With nothing picked, the region check is the first one to fail.
        click(form, R.id.submit_ok);
        assertEquals("请填写省市县", toast());
        // Picking a province alone is enough for the region check, because the city and county
        // rows fill with the first entries of their lists.
        pick(form, R.id.ll_province_all, "天津市", "天津市|和平区");
        click(form, R.id.submit_ok);
        assertEquals("请填写详细地址", toast());
        fill(form, R.id.address, "南京路88号", R.id.consignee, "张伟", R.id.consignee_phone, "1380000");
        click(form, R.id.submit_ok);
        assertEquals("收货人手机号格式不正确", toast());
        // Saving as a contact runs the same phone check, so it refuses too and stores nothing.
        click(form, R.id.preservation);
        assertEquals("收货人手机号格式不正确", toast());
        // Nothing was written: the contract keeps its earlier destination and the saved-contact
        // count stays at six.
        assertTrue(!form.isFinishing());
        assertEquals("天津市滨海新区", StubServer.str(server().find("contracts", "contract_no", "HT2506020001"), "destination"));
        assertEquals(6, server().list("usualContacts").size());
    }

    @Test
    public void selfPickUpRecordsVehicleDriverAndDestinationOnTheBill_andSavesThemAsAContact() {
        // A fresh bill is generated so the form starts without any vehicle or destination data.
        String blNo = selfPickUpBill();
        OnlineCarDistributionActivity form = pickUpForm(blNo);
        fill(form, R.id.car_number, "津A88888", R.id.driver_name, "马超", R.id.driver_phone, "13900000041", R.id.driver_id, "120101198808081234");
        pick(form, R.id.ll_province_all, "河北省", "石家庄市|长安区");
        // After 河北省, picking 香港特别行政区 empties both lower rows, so the wait ends on "|"; the contact
        // and the bill below then carry no city or area code.
        pick(form, R.id.ll_province_all, "香港特别行政区", "|");
        fill(form, R.id.address, "葵涌货柜码头", R.id.consignee, "黄明", R.id.consignee_phone, "13700000051", R.id.notes, "自提");
        // The contact is saved before the bill is submitted; awaitReply waits for that request to
        // be answered.
        click(form, R.id.preservation);
        awaitReply();
        assertEquals("保存常用信息成功", toast());
        JsonObject contact = last("usualContacts");
        // Pick-up contacts are stored with linkmanType "1", and destinationCityCd stays empty for
        // a region that has no city level.
        assertEquals("1|津A88888|自提|810000||马超|120101198808081234", fields(contact, "linkmanType", "carNo", "notes",
                "destinationProvCd", "destinationCityCd", "driverName", "driverIcardNo"));

        click(form, R.id.submit_ok);
        Wait.until(form::isFinishing);
        assertEquals("在线配车成功", toast());
        // Only prov_code and prov_name are filled for the region; city_code and area_code stay
        // empty, giving the "|||" run.
        assertEquals("津A88888|马超|13900000041|120101198808081234|810000|香港特别行政区|||葵涌货柜码头|黄明|13700000051|自提",
                fields(server().find("bills", "bl_no", blNo), "car_no", "driver_name", "driver_telephone", "driver_icard_no", "prov_code",
                        "prov_name", "city_code", "area_code", "destination", "consignee_name", "consignee_telephone", "notes"));
    }

    @Test
    public void selfPickUpChecksItsFieldsInTheCodesOrder() {
        String blNo = selfPickUpBill();
        OnlineCarDistributionActivity form = pickUpForm(blNo);
        // each refusal, then the field that answers it (0: the region row)
        Object[][] steps = {{"请填写车牌号", R.id.car_number, "津A88888"}, {"请填写司机姓名", R.id.driver_name, "马超"},
                {"请填写司机手机号", R.id.driver_phone, "1390000"}, {"司机手机号格式不正确", R.id.driver_phone, "13900000041"},
                {"请填写司机身份证号", R.id.driver_id, "1201011988"}, {"请填写省市县", 0, "天津市"}, {"请填写详细地址", R.id.address, "南京路88号"},
                {"请填写收货人", R.id.consignee, "黄明"}, {"请填写收货人电话", R.id.consignee_phone, "13700000051"}, {"身份证格式不正确", null, null}};
        for (Object[] step : steps) {
            // Each round submits once, expects the next refusal in order, then supplies the value
            // that clears it.
            click(form, R.id.submit_ok);
            assertEquals(step[0], toast());
            // The 0 marker means the region row rather than a text field, and the null last step
            // leaves the final refusal unanswered. The order matters: "1390000" first satisfies
            // the empty-phone check and then fails the format check, and the ten-digit ID only
            // fails its format check once every later field is filled.
            if (Integer.valueOf(0).equals(step[1])) pick(form, R.id.ll_province_all, (String) step[2], "天津市|和平区");
            else if (step[1] != null) fill(form, step[1], step[2]);
        }
        // Every submission was refused, so the form stays open and the bill's car_no is still
        // empty.
        assertTrue(!form.isFinishing());
        assertEquals("", StubServer.str(server().find("bills", "bl_no", blNo), "car_no"));
    }

    @Test
    public void onlineVehicleFromTheSupplyListTakesAFrequentAddress_andRefusesAnEmptyForm() {
        String blNo = selfPickUpBill();
        // The preference is written before MainActivity launches, so it is already stored when the
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().putBoolean("autoLogin", true).commit();
        MainActivity main = Host.launch(MainActivity.class);
        // the host the fragment's code requires (as in BillsTest); MainActivity itself has no tab for it
        SupplyFragment supply = new SupplyFragment();
        // Host.idle runs the committed transaction, and awaitReply waits for the fragment's list
        // to load.
        main.getFragmentManager().beginTransaction().add(R.id.center_layout, supply).commit();
        Host.idle();
        awaitReply();
        ListView list = supply.getView().findViewById(R.id.lv_listView);
        View bill = row(list, blNo);
        // A bill without a destination shows the online-vehicle section in its row.
        assertEquals(View.VISIBLE, bill.findViewById(R.id.ll_onlinecar).getVisibility());
        bill.findViewById(R.id.pay_buton).performClick();
        OnlineCarActivity car = (OnlineCarActivity) Host.follow();
        assertEquals("在线配车", text(car, R.id.actionbar_text));
        // Submitting the empty form is refused on the province first.
        click(car, R.id.tv_contract);
        assertEquals("省份不能为空", toast());

        click(car, R.id.tv_select_address);
        CommonaddActivity picker = (CommonaddActivity) Host.follow();
        ListView addresses = picker.findViewById(R.id.contacts_list);
        Wait.until(() -> rows(addresses).size() > 2);
        // The adapter view at index 2 is passed as list position 3, because the pull header takes
        // position 0 and shifts every entry by one.
        addresses.performItemClick(ContractsTest.rowsOf(addresses).getView(2, null, addresses), 3, 3); // position 0 is the pull header
        // The picker's result is delivered to the booking screen by hand, as the system would
        // deliver it.
        shadowOf(car).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("河北省|唐山市|路北区|建设路5号|陈静", String.join("|", text(car, R.id.msp_province), text(car, R.id.msp_city),
                text(car, R.id.msp_county), text(car, R.id.et_detail), text(car, R.id.et_name)));
        ((EditText) car.findViewById(R.id.et_remarks)).setText("预约入厂");
        click(car, R.id.tv_save_addess);
        Wait.until(car::isFinishing);
        assertEquals("修改完成", toast());
        // Saving sets delivery_way to "2" and stores codes for all three region levels, along with
        // the picked contact's phone and the typed remarks.
        assertEquals("2|130000|130200|130203|路北区|建设路5号|陈静|13900000003|预约入厂", fields(server().find("bills", "bl_no", blNo),
                "delivery_way", "prov_code", "city_code", "area_code", "area_name", "destination", "consignee_name", "consignee_telephone", "notes"));
        // Once the bill has a destination, the refreshed supply list hides the online-vehicle
        // section for that row.
        Wait.until(() -> row(list, blNo).findViewById(R.id.ll_onlinecar).getVisibility() == View.GONE);
    }

    @Test
    public void savedDeliveryContacts_searchAddEditDeleteAndFillTheSteelMillForm() {
        SteelDistributionActivity form = steelForm("HT2506020001");
        click(form, R.id.top_contacts);
        GetDistributionActivity contacts = (GetDistributionActivity) Host.follow();
        ListView saved = contacts.findViewById(R.id.top_contacts_list_view);
        // The steel-mill form's list holds these two contacts.
        Wait.until(() -> names(saved).equals(List.of("王磊", "赵敏")));
        ((EditText) contacts.findViewById(R.id.et_destination)).setText("唐山");
        // Searching by destination text "唐山" keeps only the contact whose address is in 唐山市.
        click(contacts, R.id.search);
        Wait.until(() -> names(saved).equals(List.of("赵敏")));
        ((EditText) contacts.findViewById(R.id.et_destination)).setText("");

        // The add and edit forms open as dialogs, so the latest dialog's decor view serves as the
        // root for pick and fill.
        click(contacts, R.id.increase);
        View add = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("新增常用信息", text(add, R.id.actionbar_text));
        pick(add, R.id.ll_province_all, "江苏省", "南京市|玄武区");
        pick(add, R.id.ll_city_all, "无锡市", "无锡市|锡山区");
        fill(add, R.id.address, "锡山大道9号", R.id.consignee, "钱进", R.id.consignee_phone, "13700000025", R.id.notes, "周末不收货");
        click(add, R.id.bt_save);
        // A successful save reloads the list, which then holds three contacts.
        Wait.until(() -> names(saved).size() == 3);
        // The new contact gets linkmanType "2" and an empty carNo, and its region codes come from
        // the city and county picks.
        assertEquals("2|320200|无锡市|320205|锡山区|周末不收货|", fields(last("usualContacts"), "linkmanType", "destinationCityCd",
                "destinationCityName", "destinationAreaCd", "destinationAreaName", "notes", "carNo"));

        row(saved, "赵敏").findViewById(R.id.ll_change).performClick();
        View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The edit dialog opens filled from the chosen contact.
        assertEquals("修改常用信息|路北区|建设北路66号", text(edit, R.id.actionbar_text) + "|" + text(edit, R.id.county) + "|" + text(edit, R.id.address));
        ((EditText) edit.findViewById(R.id.notes)).setText("叉车卸货");
        click(edit, R.id.bt_save);
        Wait.until(() -> "叉车卸货".equals(StubServer.str(server().find("usualContacts", "linkmanCd", "UC0002"), "notes")));
        // Editing only the notes leaves the contact's type, empty carNo and area code unchanged.
        assertEquals("2||130203", fields(server().find("usualContacts", "linkmanCd", "UC0002"), "linkmanType", "carNo", "destinationAreaCd"));

        row(saved, "王磊").findViewById(R.id.ll_delete).performClick();
        // After the delete the list reloads without 王磊, in the order 赵敏, 钱进.
        Wait.until(() -> names(saved).equals(List.of("赵敏", "钱进")));
        assertEquals("删除常用信息成功", toast());

        useChecked(form, contacts, saved, "钱进");
        // Choosing a contact fills every region row and text field of the steel-mill form.
        assertEquals("江苏省|无锡市|锡山区|锡山大道9号|钱进|周末不收货", String.join("|", text(form, R.id.province), text(form, R.id.city),
                text(form, R.id.county), text(form, R.id.address), text(form, R.id.consignee), text(form, R.id.notes)));
        // the contact fills the form once: a later resume keeps what was typed since
        ((EditText) form.findViewById(R.id.consignee)).setText("钱多");
        // A second resume must not apply the contact again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(form);
        assertEquals("钱多", text(form, R.id.consignee));
        click(form, R.id.submit_ok);
        Wait.until(form::isFinishing);
        // The submitted contract carries the consignee typed after the contact was applied, with
        // the address and region from the contact.
        assertEquals("江苏省无锡市锡山区锡山大道9号|320205|钱多", fields(server().find("contracts", "contract_no", "HT2506020001"),
                "destination", "destination_area_cd", "consignee_name"));

        // an edit in the billet list (type "0", the bill form's) keeps the entry in that list
        BillSteelDistriActivity bill = billForm("TD2505230002");
        click(bill, R.id.top_contacts);
        Activity billets = Host.follow();
        ListView billetList = billets.findViewById(R.id.top_contacts_list_view);
        // This list belongs to the bill form and shows only 孙浩.
        Wait.until(() -> names(billetList).equals(List.of("孙浩")));
        row(billetList, "孙浩").findViewById(R.id.ll_change).performClick();
        View billet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) billet.findViewById(R.id.notes)).setText("走东门");
        click(billet, R.id.bt_save);
        Wait.until(() -> "走东门".equals(StubServer.str(server().find("usualContacts", "linkmanCd", "UC0003"), "notes")));
        // The edited contact keeps linkmanType "0", the type of the bill form's list.
        assertEquals("0", StubServer.str(server().find("usualContacts", "linkmanCd", "UC0003"), "linkmanType"));
        awaitReply();
        // After the reply the list still shows the edited entry.
        Wait.until(() -> names(billetList).equals(List.of("孙浩")));
    }

    @Test
    public void savedPickUpContacts_searchAddEditDeleteAndFillThePickUpForm() {
        OnlineCarDistributionActivity form = pickUpForm(selfPickUpBill());
        click(form, R.id.top_contacts);
        TopContactsActivity contacts = (TopContactsActivity) Host.follow();
        ListView saved = contacts.findViewById(R.id.top_contacts_list_view);
        // The pick-up form's list holds these two contacts.
        Wait.until(() -> names(saved).equals(List.of("周杰", "王磊")));
        ((EditText) contacts.findViewById(R.id.et_car_no)).setText("津");
        click(contacts, R.id.search);
        // The car-number filter "津" keeps only 王磊's entry.
        Wait.until(() -> names(saved).equals(List.of("王磊")));
        ((EditText) contacts.findViewById(R.id.et_car_no)).setText("");
        ((EditText) contacts.findViewById(R.id.et_driver)).setText("刘");
        click(contacts, R.id.search);
        // The driver filter "刘" matches 周杰's entry, which the list names by its consignee and not
        // by its driver.
        Wait.until(() -> names(saved).equals(List.of("周杰")));
        ((EditText) contacts.findViewById(R.id.et_driver)).setText("");

        click(contacts, R.id.increase);
        View add = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The ten-character driver ID is enough for the empty check but not for the format check.
        fill(add, R.id.car_number, "冀B67890", R.id.driver_name, "赵亮", R.id.driver_phone, "13900000033", R.id.driver_id, "1302021990");
        click(add, R.id.bt_save);
        // In this dialog the region check comes before the ID format check.
        assertEquals("请填写省市县", toast());
        pick(add, R.id.ll_province_all, "河北省", "石家庄市|长安区");
        pick(add, R.id.ll_city_all, "唐山市", "唐山市|路南区");
        fill(add, R.id.address, "钢厂南门", R.id.consignee, "孙浩", R.id.consignee_phone, "13700000023", R.id.notes, "随车带磅单");
        click(add, R.id.bt_save);
        assertEquals("身份证格式不正确", toast());
        ((EditText) add.findViewById(R.id.driver_id)).setText("130202199001011234");
        click(add, R.id.bt_save);
        Wait.until(() -> names(saved).size() == 3);
        // Pick-up contacts are stored with linkmanType "1", and the area code comes from the city
        // pick's county.
        assertEquals("1|冀B67890|随车带磅单|130202|路南区", fields(last("usualContacts"), "linkmanType", "carNo", "notes",
                "destinationAreaCd", "destinationAreaName"));

        row(saved, "周杰").findViewById(R.id.ll_change).performClick();
        View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("冀B12345|早八点前到", text(edit, R.id.car_number) + "|" + text(edit, R.id.notes));
        ((EditText) edit.findViewById(R.id.car_number)).setText("冀B11111");
        ((EditText) edit.findViewById(R.id.notes)).setText("下午到");
        click(edit, R.id.bt_save);
        // The list names rows by consignee, so the wait looks for the new car number in the rows'
        // text.
        Wait.until(() -> rows(saved).toString().contains("冀B11111"));
        assertEquals("1|冀B11111|下午到", fields(server().find("usualContacts", "linkmanCd", "UC0005"), "linkmanType", "carNo", "notes"));

        row(saved, "王磊").findViewById(R.id.ll_delete).performClick();
        // After the delete the remaining contacts are 周杰 and the newly added 孙浩.
        Wait.until(() -> names(saved).equals(List.of("周杰", "孙浩")));

        useChecked(form, contacts, saved, "孙浩");
        // Choosing a pick-up contact also copies its vehicle and driver fields into the form,
        // alongside the region and consignee fields.
        assertEquals("冀B67890|赵亮|13900000033|130202199001011234|河北省|唐山市|路南区|钢厂南门|孙浩|随车带磅单", String.join("|",
                text(form, R.id.car_number), text(form, R.id.driver_name), text(form, R.id.driver_phone), text(form, R.id.driver_id),
                text(form, R.id.province), text(form, R.id.city), text(form, R.id.county), text(form, R.id.address),
                text(form, R.id.consignee), text(form, R.id.notes)));
    }

    // ---- helpers ----

    private static JsonObject last(String key) {
        // Takes the newest record stored under the key; an empty list makes get(-1) throw.
        return server().list(key).get(server().list(key).size() - 1).getAsJsonObject();
    }

    /**
     * Turns several record fields into one string so that a single assertEquals checks them all.
     * For example, values "2", "" and "130203" give "2||130203", so empty fields show up as
     * adjacent pipes.
     */
    private static String fields(JsonObject o, String... names) {
        List<String> out = new ArrayList<>();
        for (String n : names) out.add(StubServer.str(o, n));
        return String.join("|", out);
    }

    /** Pairs of field id and text. */
    private static void fill(Activity a, Object... idsAndTexts) {
        // Uses the decor view so that the same fill works on activities and dialogs.
        fill(a.getWindow().getDecorView(), idsAndTexts);
    }

    private static void fill(View root, Object... idsAndTexts) {
        // Arguments alternate between an Integer view id and the text for that EditText; an odd
        // count throws when i + 1 runs past the end.
        for (int i = 0; i < idsAndTexts.length; i += 2) ((EditText) root.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
    }

    /** Waits until no request's loading dialog is up. */
    private static void settle() {
        // Loading dialogs that remain shown but are no longer showing do not hold up the wait.
        Wait.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    private static PopupWindow popup() {
        // The popup most recently shown anywhere in the application, which is how the region and
        // delivery-mode lists are reached.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Opens a region row and picks a place from the list it shows, then waits until the city and county rows show
     * cityAndCounty ("city|county"), which the lists loaded after the pick fill in.
     */
    private static void pick(Activity a, int rowId, String name, String cityAndCounty) {
        // Uses the decor view so that the same pick works on forms and dialogs.
        pick(a.getWindow().getDecorView(), rowId, name, cityAndCounty);
    }

    private static void pick(View root, int rowId, String name, String cityAndCounty) {
        // The previous popup is remembered, so the wait ends only once a different popup is
        // showing.
        PopupWindow before = popup();
        click(root, rowId);
        Wait.until(() -> popup() != before && popup().isShowing());
        ListView lv = (ListView) popup().getContentView();
        // Matches entries by their toString, clicks the first equal one with a null view, and
        // returns once the lower rows have reloaded.
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (lv.getAdapter().getItem(i).toString().equals(name)) {
                lv.performItemClick(null, i, i);
                Wait.until(() -> cityAndCounty.equals(text(root, R.id.city) + "|" + text(root, R.id.county)));
                return;
            }
        // Reached when no entry matches, which fails the test.
        throw new AssertionError("no place " + name);
    }

    /** The consignees of a saved-contact list. */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Gives an empty list while the adapter is unset, so waits can poll before the list first
        // loads; every item is read as a CatagerEntity.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            out.add(((CatagerEntity) list.getAdapter().getItem(i)).getConsigneeName());
        return out;
    }

    /** Checks a contact, takes it, and hands the result to the form that asked, as the system would (the list goes). */
    private static void useChecked(Activity form, Activity contacts, ListView list, String name) {
        // Selecting the radio button and idling lets the list record the choice before transfer
        // reads it.
        row(list, name).findViewById(R.id.radioButton).performClick();
        Host.idle();
        click(contacts, R.id.transfer);
        assertTrue(contacts.isFinishing());
        // The list finishes with result code 2, and that same code is delivered to the form below.
        assertEquals(2, shadowOf(contacts).getResultCode());
        // The list is destroyed before the result arrives, matching the order in which the system
        // closes it.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(contacts);
        shadowOf(form).receiveResult(contacts.getIntent(), 2, shadowOf(contacts).getResultIntent());
        // The form then resumes, as it would once the list has closed.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(form);
    }

    private static SteelDistributionActivity steelForm(String contractNo) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SteelDistributionActivity.class);
        // The contract is handed over in the same track form that BillsTest builds.
        i.putExtra("track", BillsTest.track(contractNo));
        return Host.launch(SteelDistributionActivity.class, i);
    }

    /** What SupplyAdapter hands on: the bill as a SupplyEntity, its distribution flag "0" once it has a destination. */
    private static SupplyEntity supply(String blNo) {
        JsonObject b = server().find("bills", "bl_no", blNo);
        SupplyEntity s = new SupplyEntity();
        s.setBlNo(blNo);
        s.setContractNo(StubServer.str(b, "contract_no"));
        s.setDeliveryWay(StubServer.str(b, "delivery_way"));
        // A bill counts as distributed ("0") once it has a province code; otherwise it is "1".
        s.setIsDistribution(StubServer.str(b, "prov_code").isEmpty() ? "1" : "0");
        s.setDestinationProvName(StubServer.str(b, "prov_name"));
        s.setDestinationProvCd(StubServer.str(b, "prov_code"));
        s.setDestinationCityName(StubServer.str(b, "city_name"));
        s.setDestinationCityCd(StubServer.str(b, "city_code"));
        s.setDestinationAreaName(StubServer.str(b, "area_name"));
        s.setDestinationAreaCd(StubServer.str(b, "area_code"));
        s.setDestinationAddress(StubServer.str(b, "destination"));
        s.setConsigneeName(StubServer.str(b, "consignee_name"));
        s.setConsigneeTelephone(StubServer.str(b, "consignee_telephone"));
        s.setNotes(StubServer.str(b, "notes"));
        s.setCarNumber(StubServer.str(b, "car_no"));
        s.setDriverName(StubServer.str(b, "driver_name"));
        s.setDriverTelephone(StubServer.str(b, "driver_telephone"));
        s.setDriverIcardNo(StubServer.str(b, "driver_icard_no"));
        return s;
    }

    private static BillSteelDistriActivity billForm(String blNo) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BillSteelDistriActivity.class);
        // The bill goes to the form as a SupplyEntity built from its stored record.
        i.putExtra("supply", supply(blNo));
        return Host.launch(BillSteelDistriActivity.class, i);
    }

    private static OnlineCarDistributionActivity pickUpForm(String blNo) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OnlineCarDistributionActivity.class);
        i.putExtra("supply", supply(blNo));
        return Host.launch(OnlineCarDistributionActivity.class, i);
    }

    /** A self pick-up bill of today, made from the first line of a contract on the bill screen; its number. */
    private static String selfPickUpBill() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GenerateBillActivity.class);
        i.putExtra("track", BillsTest.track("HT2506020001"));
        GenerateBillActivity gen = Host.launch(GenerateBillActivity.class, i);
        // Opening the delivery-mode row shows its choices in a popup, and each row whose text
        // contains "自提" is clicked.
        click(gen, R.id.mode_delivery);
        ListView modes = (ListView) popup().getContentView();
        for (int m = 0; m < modes.getAdapter().getCount(); m++)
            if (texts(modes.getAdapter().getView(m, null, modes)).contains("自提")) modes.performItemClick(null, m, m);
        Host.idle();
        ((ListView) gen.findViewById(R.id.lv_bill)).getChildAt(0).findViewById(R.id.check_box).performClick();
        Host.idle();
        // The count before generation marks where the new bill lands: it is read at index before
        // once the list has grown.
        int before = server().list("bills").size();
        click(gen, R.id.tv_cart_buy_or_del);
        Wait.until(() -> server().list("bills").size() > before);
        // Waits for the request's loading dialog to close before the new bill's number is
        // returned.
        settle();
        return StubServer.str(server().list("bills").get(before).getAsJsonObject(), "bl_no");
    }
}
