/*
 * Holds two fixed lookup tables of store links, each with eight entries, which callers read by
 * index; the two tables use different orders and are not kept in step.
 */
package ru.torvetra.puzzle;

// Static tables of promotional store links and their display names (title, subtitle, link).
public class PK {

    /**
     * Valid indices are 0 to 7; indices 4 and 5 hold the same link, and index 1 here differs from
     * row 1 of RekName.
     */
    final static String[] RekUrlMas = {
            "market://search?q=pub:Sample+Studio",
            "market://details?id=com.example.gramoteikids",
            "market://details?id=com.example.gramoteifree",
            "",
            "market://details?id=com.example.puzzlepro",
            "market://details?id=com.example.puzzlepro",
            "market://details?id=com.example.gramotei",
            "market://details?id=com.example.mds"};
    /**
     * Each row is {title, subtitle, link}, so [i][2] gives the link; rows 1 and 2 are identical
     * and show the same listing.
     */
    final static String[][] RekName = {
            {"Другие приложения", "От создателей \"Раскуси меня!\"", "market://search?q=pub:Sample+Studio"},
            {"Раскуси меня PRO", "больше уровней, ответы, без рекламы", "market://details?id=com.example.puzzlepro"},
            {"Раскуси меня PRO", "больше уровней, ответы, без рекламы", "market://details?id=com.example.puzzlepro"},
            {"Эврика!", "Решай головоломки и задачки", "market://details?id=com.example.evrika"},
            {"Считаешь себя грамотным?", "Проверь себя с орфографической викториной \"Грамотей!\"", "market://details?id=com.example.gramoteifree"},
            {"Модель ДлЯ Сборки", "Фантастические аудиокниги в музыкальном сопровождении", "market://details?id=com.example.mds"},
            {"Литератор!", "Проверь свои знания по литературе", "market://details?id=com.example.literature"},
            {"Панорамания", "Ищи предметы и путешествуй по всему миру в реальных панорамах.", "market://details?id=com.example.pano"}
    };
}
