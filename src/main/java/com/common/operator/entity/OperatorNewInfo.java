/*
 * Response body of the init-info request: a status plus the nested OperatorInfo. toString prints
 * only the status, so the nested secrets are not printed with it.
 */
package com.common.operator.entity;

public class OperatorNewInfo {
    // 2 表示会员已退订
    private int status;
    private OperatorInfo vestInitInfoVo;

    public int getStatus() {
        return status;
    }

    public OperatorInfo getVestInitInfoVo() {
        return vestInitInfoVo;
    }

    @Override
    public String toString() {
        return "OperatorNewInfo{status=" + status + "}";
    }
}
