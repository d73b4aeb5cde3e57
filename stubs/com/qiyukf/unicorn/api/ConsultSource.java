// Stand-in for the Qiyu SDK consult source (the project passes only null).
package com.qiyukf.unicorn.api;

public class ConsultSource {
}
