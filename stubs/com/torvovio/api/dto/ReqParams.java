// Stand-in for the Torvovio payment core request (sent to the pay screens as a Serializable).
package com.torvovio.api.dto;

import java.io.Serializable;

public class ReqParams implements Serializable {
    public String orderNo;
    public String payData;
    public String payType;
    public String payChannel;
}
