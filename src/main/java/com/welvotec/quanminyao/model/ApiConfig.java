/*
 * Supplies a constant server base URL through getBaseUrl; it ends in a slash so a path can be
 * appended directly.
 */
package com.welvotec.quanminyao.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiConfig {

    Map<String, List<String>> cache = new HashMap<String, List<String>>();

    private void init() {
    }

    public String getBaseUrl() {
        return "http://www.api-host.example/";// 服务器地址
    }
}
