import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import dialog.ChooseDataDialog;

/**
 * Пример: открывает диалог выбора данных с элементами из аргументов и печатает
 * набор, который он вернул.
 * <p>
 * Аргументы: невыбранные элементы и уже выбранные (через запятую; второй можно опустить).
 */
public class ChooseDataExample {
    public static void main(String[] args) {
        List<String> unused = Arrays.asList(args[0].split(","));
        List<String> used = Arrays.asList(args.length > 1 ? args[1].split(",") : new String[0]);
        SwingUtilities.invokeLater(() -> {
            System.out.println(new ChooseDataDialog<String>().showDialog(null, unused, used));
            System.exit(0);
        });
    }
}
