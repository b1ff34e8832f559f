package dialog;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Слушатель изменений данных в модели списка, который сводит все виды
 * изменений (добавление, удаление и изменение элементов) к одному методу.
 * Позволяет задать слушатель одним лямбда-выражением.
 */
@FunctionalInterface
public interface SimpleListDataListener extends ListDataListener {
    /**
     * Вызывается при любом изменении данных в модели
     *
     * @param e событие изменения данных
     */
    void dataChanged(ListDataEvent e);

    @Override
    default void intervalAdded(ListDataEvent e) {
        dataChanged(e);
    }

    @Override
    default void intervalRemoved(ListDataEvent e) {
        dataChanged(e);
    }

    @Override
    default void contentsChanged(ListDataEvent e) {
        dataChanged(e);
    }
}
