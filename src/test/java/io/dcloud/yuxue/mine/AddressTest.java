/*
 * Tests the address list and its edit screen for the STUDENT account. The shared fields hold the
 * list's controller and its ListView, so later steps can start the edit screen from the list's
 * started intent and reload the list with pause and resume. The tests check the edit form's input
 * rules and that additions, edits and deletes reach the backend's addresses table.
 */
package io.dcloud.yuxue.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.newmy.EditAddressActivity;
import io.dcloud.yuxue.activity.newmy.MyAddressActivity;

public class AddressTest extends MineBase {
    /**
     * Set by openAddresses and used by next() and by the reloads, so openAddresses must run first.
     */
    private ActivityController<MyAddressActivity> addresses;
    private ListView rows;

    private void openAddresses() throws Exception {
        logIn(STUDENT);
        addresses = Robolectric.buildActivity(MyAddressActivity.class).setup();
        rows = addresses.get().findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null);
    }

    /**
     * Takes the intent that the list last started, whether the head or a row started it, without
     * checking its class.
     */
    private EditAddressActivity next() {
        Intent intent = shadowOf(addresses.get()).getNextStartedActivity();
        return Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
    }

    /**
     * Each call sets all three fields and taps save, so one edit screen can be tried with several
     * inputs in a row.
     */
    private static void fill(EditAddressActivity edit, String name, String phone, String address) {
        ((EditText) edit.findViewById(R.id.edit_name)).setText(name);
        ((EditText) edit.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) edit.findViewById(R.id.edit_address)).setText(address);
        edit.findViewById(R.id.edit_save).performClick();
    }

    @Test
    public void addIsCheckedAndTheListReloads() throws Exception {
        openAddresses();
        assertEquals(1, rows.getCount());
        addresses.get().findViewById(R.id.list_head).performClick();
        EditAddressActivity edit = next();
        // The checks run in order name, phone, address, each stopping the save with its own toast.
        fill(edit, "", "13900000000", "上海市");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        // A ten-digit number starting with 2 is refused as a phone number.
        fill(edit, "王五", "2390000000", "上海市");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // An address of only a space counts as empty.
        fill(edit, "王五", "13900000000", " ");
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // The three refused saves wrote nothing, so the seeded row is still the only one.
        assertEquals(1, backend.table("addresses").size());
        fill(edit, "王五", "13900000000", "上海市浦东新区世纪大道100号");
        waitFor(edit::isFinishing);
        addresses.pause().resume();
        // The added row is appended after the seeded one, as name, two spaces, then phone.
        waitFor(() -> rows.getCount() == 2);
        assertTrue(rows.getAdapter().getItem(1).toString().startsWith("王五  13900000000"));
    }

    @Test
    public void aRowIsEditedThenDeleted() throws Exception {
        openAddresses();
        rows.performItemClick(null, 0, 0);
        EditAddressActivity edit = next();
        // Row 0 opens the edit screen already filled with that address's fields.
        assertEquals("张小明", text(edit, R.id.edit_name));
        fill(edit, "张小明", "13800000001", "北京市朝阳区建国路2号");
        waitFor(edit::isFinishing);
        assertEquals("北京市朝阳区建国路2号", backend.find("addresses", "id", 1).get("address").getAsString());
        rows.performItemClick(null, 0, 0);
        EditAddressActivity again = next();
        again.findViewById(R.id.edit_delete).performClick();
        waitFor(again::isFinishing);
        // Deleting the only address leaves the table empty.
        assertEquals(0, backend.table("addresses").size());
    }
}
