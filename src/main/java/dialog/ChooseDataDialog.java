package dialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

/**
 * Диалоговое окно, которое позволяет выбрать набор данных из имеющихся
 * <p>
 * Диалоговое окно разделено на три части: левый список со всеми
 * имеющимися данными, правый список с отмеченными данными (набором), и набора кнопок
 * между ними.
 * <blockquote>
 * +-----+
 * |+---+|+----+
 * ||   |||----|
 * ||   ||+----+
 * ||   ||+----+
 * ||   |||----|
 * ||   ||+----+
 * |+---+|
 * +-----+
 * </blockquote>
 * Нажатие на кнопку "Добавить" переносит элементы, выбранные в левом списке, в правый список,
 * помечая тем самым их как отмеченные, и убирает их из левого списка.
 * Нажатие на кнопку "Удалить" проделывает обратную операцию - возвращает помеченные элементы в левый список,
 * убирая из правого списка.
 * <p>
 * После помещения элементов в правый список (набор), вы можете получить его нажав кнопку OK;
 * диалоговое окно закроется, и метод {@link #showDialog(Component, Collection, Collection)}
 * вернет новый набор выбранных данных.
 * <p>
 * В общем, этот диалог поможет выбрать набор данных.
 *
 * @param <T> тип данных, которые надо поместить в список выбора.
 */
public class ChooseDataDialog<T> extends JDialog {
    private JPanel contentPanel;
    private JList<T> leftDataList;
    private JButton addButton;
    private JButton deleteButton;
    private JList<T> rightDataList;
    private JScrollPane unusedDataPanel;
    private JScrollPane usedDataPanel;
    private JButton okButton;
    private JButton cancelButton;
    private JButton addAllButton;
    private JButton deleteAllButton;

    private DefaultListModel<T> unusedDataModel;
    private DefaultListModel<T> selectedDataModel;
    private List<T> newData;

    /**
     * Конструктор
     */
    public ChooseDataDialog() {
        leftDataList = new JList<>();
        rightDataList = new JList<>();
        unusedDataModel = new DefaultListModel<>();
        selectedDataModel = new DefaultListModel<>();
        newData = new ArrayList<>();

        initDialog();
        initComponents();
        initButtonListeners();
        initListSelectionListeners();
        initModelListeners();
    }

    /**
     * Перенос указанных элементов из одной модели в другую.
     * Вызывается по нажатию кнопки
     *
     * @param src      модель-источник
     * @param dest     модель-приемник
     * @param elements коллекция элементов, которые надо перенести
     * @param <E>      тип элементов.
     */
    private static <E> void transfer(DefaultListModel<E> src, DefaultListModel<E> dest, List<E> elements) {
        for (E el : elements) {
            src.removeElement(el);
            dest.addElement(el);
        }
    }

    /**
     * Перенос всех элементов из одной модели в другую
     *
     * @param src  модель-источник
     * @param dest модель-приемник
     * @param <E>  тип элементов
     */
    private static <E> void transferAll(DefaultListModel<E> src, DefaultListModel<E> dest) {
        Enumeration<E> elements = src.elements();
        while (elements.hasMoreElements()) {
            dest.addElement(elements.nextElement());
        }
        src.removeAllElements();
    }

    /**
     * Инициализация окна
     */
    private void initDialog() {
        setTitle("Выбрать данные");
        setModal(true);
        setContentPane(contentPanel);
        setPreferredSize(contentPanel.getPreferredSize());
        setMinimumSize(contentPanel.getMinimumSize());
    }

    /**
     * Инициализация компонентов
     */
    private void initComponents() {
        // Присоединяю модель к спискам и панели прокрутки к спискам
        rightDataList.setModel(selectedDataModel);
        leftDataList.setModel(unusedDataModel);

        unusedDataPanel.setViewportView(leftDataList);
        usedDataPanel.setViewportView(rightDataList);
    }

    /**
     * Инициализация слушателей событий нажатий на кнопки
     */
    private void initButtonListeners() {
        addButton.addActionListener(a -> {
            transfer(unusedDataModel, selectedDataModel, leftDataList.getSelectedValuesList());
        });
        deleteButton.addActionListener(a -> {
            transfer(selectedDataModel, unusedDataModel, rightDataList.getSelectedValuesList());
        });
        addAllButton.addActionListener(a -> {
            transferAll(unusedDataModel, selectedDataModel);
        });
        deleteAllButton.addActionListener(a -> {
            transferAll(selectedDataModel, unusedDataModel);
        });
        cancelButton.addActionListener(a -> {
            dispose();
        });
        okButton.addActionListener(a -> {
            initNewData();
            dispose();
        });
    }

    /**
     * Инициализация набора новых данных. Этот набор вернет
     * метод {@link #showDialog(Component, Collection, Collection)}
     */
    private void initNewData() {
        newData = new ArrayList<>(selectedDataModel.size());
        Enumeration<T> elements = selectedDataModel.elements();
        while (elements.hasMoreElements()) {
            newData.add(elements.nextElement());
        }
    }

    /**
     * Инициализация слушателей событий выбора элементов в списках
     */
    private void initListSelectionListeners() {
        leftDataList.addListSelectionListener(e -> updateButtonsEnabled());
        rightDataList.addListSelectionListener(e -> updateButtonsEnabled());
    }

    /**
     * Инициализация слушателей изменений данных в моделях
     */
    private void initModelListeners() {
        unusedDataModel.addListDataListener((SimpleListDataListener)
                e -> updateButtonsEnabled());
        selectedDataModel.addListDataListener((SimpleListDataListener)
                e -> updateButtonsEnabled());
    }

    /**
     * Обновление свойств "Активные" для кнопок в зависимости от
     * состояния списка
     */
    private void updateButtonsEnabled() {
        addAllButton.setEnabled(leftDataList.getModel().getSize() > 0);
        deleteAllButton.setEnabled(rightDataList.getModel().getSize() > 0);
        addButton.setEnabled(!leftDataList.getSelectionModel().isSelectionEmpty());
        deleteButton.setEnabled(!rightDataList.getSelectionModel().isSelectionEmpty());
    }

    /**
     * Открытие диалогового окна.
     * Этот метод устанавливает список незадействованных данных и список
     * данных, уже включенных в набор.
     * Модальное диалоговое окно открывается до момента нажатия OK или Отмена, и
     * когда окно закрывается - метод возвращает новый набор, или исходный набор в случае,
     * если пользователь не нажал кнопку OK.
     *
     * @param parent         родительское окно диалога
     * @param unusedData     список незадействованных данных, доступных для помещения в набор
     * @param usedData       список данных, включенных в набор
     * @return новый набор данных, если пользователь нажал кнопку OK, иначе исходный набор
     */
    public List<T> showDialog(Component parent, Collection<T> unusedData, Collection<T> usedData) {
        setData(unusedData, usedData);
        pack();
        setLocationRelativeTo(parent);
        setVisible(true);
        return newData;
    }

    /**
     * Инициализация моделей спиков
     *
     * @param unusedData список незадействованных данных
     * @param usedData   список данных, включенных в набор
     */
    private void setData(Collection<T> unusedData, Collection<T> usedData) {
        newData = new ArrayList<>(usedData);
        selectedDataModel.clear();
        for (T el : usedData) {
            selectedDataModel.addElement(el);
        }

        unusedDataModel.clear();
        for (T el : unusedData) {
            unusedDataModel.addElement(el);
        }
    }

    public void setListRenderer(ListCellRenderer<? super T> renderer) {
        leftDataList.setCellRenderer(renderer);
        rightDataList.setCellRenderer(renderer);
    }

    {
// GUI initializer generated by IntelliJ IDEA GUI Designer
// >>> IMPORTANT!! <<<
// DO NOT EDIT OR ADD ANY CODE HERE!
        $$$setupUI$$$();
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        contentPanel = new JPanel();
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setMinimumSize(new Dimension(445, 210));
        contentPanel.setPreferredSize(new Dimension(445, 225));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(10, 10, 10, 10);
        contentPanel.add(panel1, gbc);
        unusedDataPanel = new JScrollPane();
        unusedDataPanel.setMinimumSize(new Dimension(150, 150));
        unusedDataPanel.setPreferredSize(new Dimension(150, 155));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 10);
        panel1.add(unusedDataPanel, gbc);
        addButton = new JButton();
        addButton.setEnabled(false);
        addButton.setMinimumSize(new Dimension(110, 25));
        addButton.setPreferredSize(new Dimension(110, 25));
        addButton.setText("Добавить >>");
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 5, 0);
        panel1.add(addButton, gbc);
        deleteButton = new JButton();
        deleteButton.setEnabled(false);
        deleteButton.setMinimumSize(new Dimension(110, 25));
        deleteButton.setPreferredSize(new Dimension(110, 25));
        deleteButton.setText("<< Удалить");
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 5, 0);
        panel1.add(deleteButton, gbc);
        usedDataPanel = new JScrollPane();
        usedDataPanel.setMinimumSize(new Dimension(150, 150));
        usedDataPanel.setPreferredSize(new Dimension(150, 150));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.gridheight = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 10, 0, 0);
        panel1.add(usedDataPanel, gbc);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.insets = new Insets(10, 0, 0, 0);
        panel1.add(panel2, gbc);
        okButton = new JButton();
        okButton.setEnabled(true);
        okButton.setMinimumSize(new Dimension(90, 25));
        okButton.setPreferredSize(new Dimension(90, 25));
        okButton.setText("OK");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(okButton, gbc);
        cancelButton = new JButton();
        cancelButton.setEnabled(true);
        cancelButton.setMinimumSize(new Dimension(90, 25));
        cancelButton.setPreferredSize(new Dimension(90, 25));
        cancelButton.setText("Отмена");
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 5, 0, 0);
        panel2.add(cancelButton, gbc);
        deleteAllButton = new JButton();
        deleteAllButton.setEnabled(false);
        deleteAllButton.setMinimumSize(new Dimension(110, 25));
        deleteAllButton.setPreferredSize(new Dimension(110, 25));
        deleteAllButton.setText("Удалить всё");
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(deleteAllButton, gbc);
        addAllButton = new JButton();
        addAllButton.setEnabled(false);
        addAllButton.setMinimumSize(new Dimension(110, 25));
        addAllButton.setPreferredSize(new Dimension(110, 25));
        addAllButton.setText("Добавить всё");
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 5, 0);
        panel1.add(addAllButton, gbc);
    }

    public JComponent $$$getRootComponent$$$() {
        return contentPanel;
    }

}
