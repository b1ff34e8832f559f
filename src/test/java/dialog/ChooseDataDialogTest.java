/*
 * Tests drive ChooseDataDialog the way a caller would. open starts showDialog on the event thread,
 * keeps its return value in a future, and waits until the dialog is showing. Each interaction then
 * runs through invokeAndWait, so the test thread continues only after Swing has handled it; press
 * clicks a button and then waits for that future. Buttons are found by their exact text and lists
 * by their order among the content pane's descendants, so renaming buttons or reordering lists
 * breaks every helper.
 */
package dialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Тесты диалога выбора данных: диалог открывается так же, как его открывает
 * вызывающий код, кнопки ищутся по их текстам, списки - внутри панели содержимого.
 */
public class ChooseDataDialogTest {
    private ChooseDataDialog<String> dialog;
    /**
     * Completed by the showDialog call that open starts; press reads the value from here.
     */
    private final CompletableFuture<List<String>> result = new CompletableFuture<>();

    @Test
    public void showDialogFillsListsAndOkReturnsRightList() throws Exception {
        open(asList("a", "b"), asList("c", "d"));
        assertEquals(asList("a", "b"), contents(0));
        assertEquals(asList("c", "d"), contents(1));
        // OK returns the contents of the right list, here still the original used items.
        assertEquals(asList("c", "d"), press("OK"));
    }

    @Test
    public void addAndDeleteMoveSelectedItems() throws Exception {
        open(asList("a", "b", "c"), Collections.emptyList());
        // Selecting indices 0 and 2 moves "a" and "c" to the right in their original order,
        // leaving only "b".
        select(0, 0, 2);
        click("Добавить >>");
        assertEquals(asList("b"), contents(0));
        assertEquals(asList("a", "c"), contents(1));
        select(1, 0);
        click("<< Удалить");
        // An item moved back is appended after the existing left items, giving "b", "a" rather
        // than the original order.
        assertEquals(asList("b", "a"), contents(0));
        assertEquals(asList("c"), press("OK"));
    }

    @Test
    public void addAllAndDeleteAllMoveEveryItem() throws Exception {
        open(asList("a", "b"), asList("c"));
        click("Удалить всё");
        assertEquals(asList("a", "b", "c"), contents(0));
        assertEquals(asList(), contents(1));
        click("Добавить всё");
        assertEquals(asList(), contents(0));
        assertEquals(asList("a", "b", "c"), press("OK"));
    }

    @Test
    public void cancelReturnsOriginalItems() throws Exception {
        open(asList("a"), asList("b"));
        click("Добавить всё");
        // Cancel returns the original used list even though "a" was moved across before closing.
        assertEquals(asList("b"), press("Отмена"));
    }

    @Test
    public void buttonsFollowListsAndSelection() throws Exception {
        open(asList("a", "b"), Collections.emptyList());
        // Flags are in the order add, add all, delete, delete all; with nothing selected and the
        // right list empty, only "add all" is enabled.
        assertEnabled(false, true, false, false);
        select(0, 0);
        assertEnabled(true, true, false, false);
        click("Добавить >>");
        assertEnabled(false, true, false, true);
        select(1, 0);
        assertEnabled(false, true, true, true);
        click("Добавить всё");
        // The left list is now empty, so both add buttons turn off, while the earlier right-list
        // selection keeps delete enabled.
        assertEnabled(false, false, true, true);
        click("Удалить всё");
        assertEnabled(false, true, false, false);
        // Closes the dialog so that the pending showDialog call returns.
        press("Отмена");
    }

    @Test
    public void setListRendererSetsBothLists() throws Exception {
        DefaultListCellRenderer renderer = new DefaultListCellRenderer();
        // The dialog is only built, never shown, so the renderer is read straight from the two
        // lists.
        SwingUtilities.invokeAndWait(() -> {
            dialog = new ChooseDataDialog<>();
            dialog.setListRenderer(renderer);
        });
        assertSame(renderer, list(0).getCellRenderer());
        assertSame(renderer, list(1).getCellRenderer());
    }

    private void open(List<String> unused, List<String> used) throws Exception {
        SwingUtilities.invokeAndWait(() -> dialog = new ChooseDataDialog<>());
        // invokeLater rather than invokeAndWait keeps the test thread free to click buttons while
        // the call is still pending.
        SwingUtilities.invokeLater(() -> result.complete(dialog.showDialog(null, unused, used)));
        // Polls at most 500 times at 10 ms, about five seconds; if the dialog never appears the
        // loop just ends and later lookups fail.
        for (int i = 0; i < 500 && !dialog.isShowing(); i++) {
            Thread.sleep(10);
        }
    }

    private List<String> press(String text) throws Exception {
        click(text);
        // Throws TimeoutException if the dialog has not returned within five seconds of the click.
        return result.get(5, TimeUnit.SECONDS);
    }

    private void click(String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> button(text).doClick());
    }

    private void select(int list, int... indices) throws Exception {
        SwingUtilities.invokeAndWait(() -> list(list).setSelectedIndices(indices));
    }

    private void assertEnabled(boolean add, boolean addAll, boolean delete, boolean deleteAll) {
        assertEquals(asList(add, addAll, delete, deleteAll), asList(button("Добавить >>").isEnabled(),
                button("Добавить всё").isEnabled(), button("<< Удалить").isEnabled(),
                button("Удалить всё").isEnabled()));
    }

    private JButton button(String text) {
        // The first button in the depth-first walk whose text matches exactly is used.
        for (Component c : components(dialog.getContentPane(), new ArrayList<>())) {
            if (c instanceof JButton && text.equals(((JButton) c).getText())) {
                return (JButton) c;
            }
        }
        throw new AssertionError("Нет кнопки " + text);
    }

    /** Левый (0) или правый (1) список диалога */
    @SuppressWarnings("unchecked")
    private JList<String> list(int index) {
        List<JList<String>> lists = new ArrayList<>();
        for (Component c : components(dialog.getContentPane(), new ArrayList<>())) {
            if (c instanceof JList) {
                lists.add((JList<String>) c);
            }
        }
        // Lists keep their traversal order, so index 0 is the left list and 1 the right one.
        return lists.get(index);
    }

    private List<String> contents(int index) {
        ListModel<String> model = list(index).getModel();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            items.add(model.getElementAt(i));
        }
        return items;
    }

    /**
     * Collects every descendant in pre-order, recursing into nested panels because each Swing
     * component is itself a Container.
     */
    private static List<Component> components(Container parent, List<Component> all) {
        for (Component c : parent.getComponents()) {
            all.add(c);
            if (c instanceof Container) {
                components((Container) c, all);
            }
        }
        return all;
    }
}
