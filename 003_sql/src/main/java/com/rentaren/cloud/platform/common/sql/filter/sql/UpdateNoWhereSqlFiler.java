/*
 * Rejects UPDATE and DELETE statements that have no WHERE, or whose WHERE text is exactly 1=1,
 * logging an error and throwing IllegalArgumentException; other statements pass. The check works
 * on the text after upper-casing and removing all whitespace, so no parser is involved.
 */
package com.rentaren.cloud.platform.common.sql.filter.sql;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 防止全表更新或删除
 */
public class UpdateNoWhereSqlFiler implements BadSqlFilter {
    private static final Logger log = LoggerFactory.getLogger(UpdateNoWhereSqlFiler.class);

    @Override
    public void doFilter(@NonNull String sql) throws Throwable {
        String upperCaseSQL = sql.toUpperCase().replaceAll("\\s", "");
        if (StringUtils.startsWithAny(upperCaseSQL, "UPDATE", "DELETE")) {
            boolean isBadSql = false;
            //是否包含WHERE子句
            if (!upperCaseSQL.contains("WHERE")) {
                isBadSql = true;
            } else {
                int i = upperCaseSQL.indexOf("WHERE") + "WHERE".length();
                // "DELETE FROM t where 1 = 1" becomes DELETEFROMTWHERE1=1 and is rejected, while
                // "WHERE 1=1 AND ID=3" passes; the word WHERE anywhere in the text counts as a
                // clause.
                isBadSql = "1=1".equals(upperCaseSQL.substring(i));
            }
            if (isBadSql) {
                // 不能无 where 全表更新或删除
                log.error("全表DELETE或全表UPDATE，拒绝执行，SQL: " + sql);
                throw new IllegalArgumentException("全表DELETE或全表UPDATE，拒绝执行，SQL: " + sql);
            }
        }
    }
}
