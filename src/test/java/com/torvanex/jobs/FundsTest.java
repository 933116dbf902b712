/*
 * Drives the funds screen from the fourth main tab. It logs in through ContractsTest's helper,
 * checks the two rows the server returns, then narrows the list by company name, tries to page
 * past a single match, and finally searches for a company with no funds. It reuses ContractsTest's
 * static helpers for clicking, waiting for a reply, loading more and reading row texts, so its
 * steps depend on how those helpers behave.
 */
package com.torvanex.jobs;

import static com.torvanex.jobs.ContractsTest.awaitReply;
import static com.torvanex.jobs.ContractsTest.click;
import static com.torvanex.jobs.ContractsTest.loadMore;
import static com.torvanex.jobs.ContractsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lange.torvanex.R;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.MyCapitalActivity;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;

import org.junit.Test;

import java.util.List;

/** My funds per selling company and product. */
public class FundsTest extends AppTest {

    @Test
    public void fundsPerCompanyAndProductAreSearchedAndPaged() {
        ContractsTest.logIn("hengda", "C1001");
        MainActivity main = Host.launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        Host.idle();
        click(main, R.id.rlMyCapital);
        Activity funds = Host.follow();
        assertTrue(funds instanceof MyCapitalActivity);
        awaitReply();
        ListView list = funds.findViewById(R.id.xlList);
        List<String> rows = rows(list);
        assertEquals(2, rows.size());
        // The regex deletes every run of non-pipe characters that ends in a full-width colon,
        // together with the pipe after it, so only values remain; for example "A：|B|C：|D" becomes
        // "B|D".
        assertEquals("唐山钢铁集团有限公司|建筑钢材|210500.00|250000.00|370420.00|39500.00", rows.get(0).replaceAll("[^|]*：\\|", ""));
        assertTrue(rows.get(1).contains("河北钢铁集团有限公司") && rows.get(1).contains("60000.00") && rows.get(1).contains("104328.00"));
        ((EditText) funds.findViewById(R.id.etCompanyName)).setText("河北");
        click(funds, R.id.tvSearch);
        awaitReply();
        assertEquals(1, rows(list).size());
        // Loading more with only one match shows the empty-records toast and leaves the single row
        // in place.
        loadMore(list);
        assertEquals("暂无资金记录", toast());
        assertEquals(1, rows(list).size());
        ((EditText) funds.findViewById(R.id.etCompanyName)).setText("宝钢");
        click(funds, R.id.tvSearch);
        awaitReply();
        // A name that matches no company empties the list and shows the same toast.
        assertEquals(0, rows(list).size());
        assertEquals("暂无资金记录", toast());
    }
}
