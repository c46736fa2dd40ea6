/*
 * Lists the API and web hosts for the live, development and QA servers. Each URL getter passes its
 * result through ServerSetting.INSTANCE.url before returning it.
 */
package com.calvoto.fyardage.api;

import com.calvoto.fyardage.support.ServerSetting;

public enum Server {

    LIVE("https://api.live.example", "https://web.live.example"),
    DEBUG("http://api.dev.example:8010", "http://web.dev.example:8010"),
    QA("http://api.dev.example:8020", "http://web.dev.example:8020");

    private String domain;
    private String webDomain;

    Server(String domain, String webDomain) {
        this.domain = domain;
        this.webDomain = webDomain;
    }

    public String getApiPrefixUrl() {
        return ServerSetting.INSTANCE.url(domain + "/api/");
    }

    public String getWebPrefixUrl() {
        return ServerSetting.INSTANCE.url(webDomain);
    }

    public String getDomain() {
        return ServerSetting.INSTANCE.url(domain);
    }
}
