/*
 * One push permission entry; LogInUserInfo treats permitYn 1 as permitted.
 */
package com.calvoto.fyardage.auth;

public class PushPermitDto {
        public int pushPermitSeq=0;

        public int pushType=0;

        public int permitYn=0;

        public long regDate=0;
}
