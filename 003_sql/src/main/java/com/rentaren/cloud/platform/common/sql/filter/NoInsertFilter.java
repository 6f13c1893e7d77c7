/*
 * Rejects INSERT statements that name a table from a configured comma list. It does this by text
 * search rather than parsing. The filter is active only when the list is non-blank and debug
 * logging was enabled when it was built.
 */
package com.rentaren.cloud.platform.common.sql.filter;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 检查 INSERT 操作目标表是否允许插入 */
public class NoInsertFilter implements BadSqlFilter {

  private static final Logger log = LoggerFactory.getLogger(NoInsertFilter.class);
  private boolean isEnabled;
  private List<String> tableNames;

  public NoInsertFilter(String strOftables) {
    if (StringUtils.isNotBlank(strOftables)) {
      isEnabled = true;
      String[] strings = strOftables.split(",");
      List<String> list = Arrays.asList(strings).stream().map(it -> it.trim()).collect(Collectors.toList());
      tableNames = list;
      // This overrides the true set above, so the enabled state follows the debug level at
      // construction time.
      isEnabled = log.isDebugEnabled();
    } else {
      isEnabled = false;
    }

  }

  @Override
  public void doFilter(String sql) throws Throwable {
    if (isEnabled && StringUtils.startsWithIgnoreCase(sql, "INSERT")) {
      log.debug("插入过滤器启用状态，{}", isEnabled);

      /**
       * 不解析 Statement，而是在 SQL 中查找表名子串，并确认其前后是空白或 SQL 结尾。
       */
      for (String tableName : tableNames) {
        // Only the first case-sensitive occurrence of the name is examined.
        int indexOfTable = sql.indexOf(tableName);
        if (indexOfTable == -1) {
          continue;
        }

        // Takes the name plus one character on each side; the appended space covers a name at the
        // very end. For "INSERT INTO user VALUES (1)", the slice " user " trims to "user" and
        // matches, while "user_log" gives "user_" and passes.
        String s = sql.concat(" ").substring(indexOfTable - 1, indexOfTable + tableName.length() + 1).trim();
        if (StringUtils.equals(s, tableName)) {
          log.error("表 {} 被设置禁止插入数据，拒绝执行，SQL: {}", tableName, sql);
          throw new IllegalAccessException(String.format("表 %s 被设置禁止插入数据，拒绝执行，SQL: %s", tableName, sql));
        }
      }
    }
  }
}
