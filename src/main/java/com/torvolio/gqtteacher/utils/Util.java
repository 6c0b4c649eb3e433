/*
 * Static helpers that parse dates, build the letter-indexed rows of an alphabetical city list, and
 * clean or check strings. createIndex produces the sorted distinct letters, and groupCountries
 * expands each letter into a header row followed by its city rows.
 */
package com.torvolio.gqtteacher.utils;

import com.torvolio.gqtteacher.model.City;
import com.torvolio.gqtteacher.model.ResponseError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
    public static ResponseError responseError;

    public static Date convertStringDate(String sdate) {

        // Expects the layout that Date.toString produces, with English day and month names; on a
        // ParseException the time of the call is returned.
        SimpleDateFormat inSdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
        Date dateS = new Date();
        try {
            dateS = inSdf.parse(sdate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateS;
    }

    public static List<String> groupCountries(List<City> cities,
                                              List<String> index) {
        List<String> array_sort = new ArrayList<String>();

        for (int i = 0; i < index.size(); i++) {

            String s = index.get(i);
            array_sort.add(s);

            // Cities are matched by the upper-cased start of their spell, not by pyIndex, so index
            // [A, B] gives A, its rows as name, space and spell, then B and its rows.
            for (int j = 0; j < cities.size(); j++) {
                // 查找拼音首字母与索引一致的所有城市。
                if (cities.get(j).getSpell().toUpperCase()
                        .startsWith(index.get(i))) {
                    array_sort.add(cities.get(j).getName() + " " + cities.get(j).getSpell());
                }
            }

        }
        return array_sort;
    }

    /**
     * 根据cities的拼音列表里面，创建分组拼音列表。
     */
    public static List<String> createIndex(List<City> cities) {
        List<String> index = new ArrayList<String>();

        for (int i = 0; i < cities.size(); i++) {
            index.add(cities.get(i).getPyIndex().toUpperCase());
        }
        // The HashSet drops duplicate letters and the sort restores order, so pyIndex values b, a
        // and B give [A, B].
        Set<String> set = new HashSet<String>(index);
        index.clear();
        index = new ArrayList<String>(set);
        Collections.sort(index);
        return index;
    }

    /**
     * 后台传到app的数据为"null"，作出以下处理。
     */
    public static String clearNull(String str) {
        // Only the exact text null becomes empty, and a null argument throws NullPointerException.
        if (str.equals("null")) {
            str = "";
        }

        return str;
    }

    /**
     * 判断str是否满足正则表达式regex。
     */
    public static boolean isPass(String str, String regex) {

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);

        // matches must cover the whole string, so regex [0-9]+ rejects 12a.
        return matcher.matches();
    }


}
