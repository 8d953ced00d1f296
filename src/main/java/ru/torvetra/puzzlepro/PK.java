/*
 * Constant data only, with no methods or mutable state: two package-visible arrays of Android
 * market: URIs, the second pairing each URI with Russian display text.
 */
package ru.torvetra.puzzlepro;

// Static tables of store links and of the names and descriptions used for app recommendations.
public class PK {
	/**
	 * Eight URIs looked up by position. Index 0 is a publisher search, index 3 is an empty string,
	 * and indices 4 and 5 hold the same link.
	 */
	final static String[] RekUrlMas = {"market://search?q=pub:Example+Studio", "market://details?id=com.example.gramoteikids", "market://details?id=com.example.gramoteifree", "", "market://details?id=com.example.puzzlepro", "market://details?id=com.example.puzzlepro", "market://details?id=com.example.gramotei","market://details?id=com.example.mds"};
	
	/**
	 * Seven rows of three strings each, in the order title, subtitle, store URI. Rows 1 and 2 are
	 * identical. Row order differs from RekUrlMas, so the same index can point to different apps
	 * in the two arrays.
	 */
	final static String[][] RekName = {{"Другие приложения", "От создателей \"Раскуси меня!\"", "market://search?q=pub:Example+Studio"},
		{"Раскуси меня PRO", "больше уровней, ответы, без рекламы", "market://details?id=com.example.puzzlepro"},
		{"Раскуси меня PRO", "больше уровней, ответы, без рекламы", "market://details?id=com.example.puzzlepro"},
		{"Эврика!", "Решай головоломки и задачки", "market://details?id=com.example.evrika"},
		{"Считаешь себя грамотным?", "Проверь себя с орфографической викториной \"Грамотей!\"", "market://details?id=com.example.gramoteifree"},
		{"Модель ДлЯ Сборки", "Фантастические аудиокниги в музыкальном сопровождении", "market://details?id=com.example.mds"},
		{"Литератор!", "Проверь свои знания по литературе", "market://details?id=com.example.literature"}
	};
}
