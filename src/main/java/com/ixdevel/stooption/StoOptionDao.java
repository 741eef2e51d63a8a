/*
 * Implements WorkDiv operations for STOOPTION rows over JDBC: doInsert adds one row, doDelete
 * removes all rows for an sno, and doRetrieve returns a page of options joined to their STOOPT
 * names in CODE, with a total count. doInsert, doDelete and doRetrieve each open their own
 * connection from connectionMaker, run one PreparedStatement, log through the inherited LOG at
 * debug level, and close resources through JDBCResClose in finally. Caught SQLExceptions are
 * printed and swallowed, leaving 0 or an empty list.
 */
package com.ixdevel.stooption;

import com.ixdevel.cmn.ConnectionMaker;
import com.ixdevel.cmn.DTO;
import com.ixdevel.cmn.JDBCResClose;
import com.ixdevel.cmn.SearchVO;
import com.ixdevel.cmn.WorkDiv;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class StoOptionDao extends WorkDiv{
	//Step1: Connection
	private ConnectionMaker connectionMaker = new ConnectionMaker();

	/**
	 * Binds sno, opt, yn in that order to an INSERT without a column list, so they must match the
	 * STOOPTION column order. It returns the update count, or 0 if an SQLException was caught; a
	 * dto that is not a StoOptionVO throws ClassCastException.
	 */
	@Override
	public int doInsert(DTO dto) {
		int flag = 0;
		Connection connection =connectionMaker.getConnection();
		StringBuilder sb = new StringBuilder();
		
		sb.append("INSERT INTO STOOPTION VALUES (?, ?, ?)               \n");
		
		PreparedStatement pstmt= null;
		StoOptionVO inVO = (StoOptionVO)dto;
		try {
			StringBuilder sb1 = new StringBuilder("2. sql=\n").append(sb.toString());
			LOG.debug(sb1.toString());
			StringBuilder sb2 = new StringBuilder("2.1. param=\n").append(inVO);
			LOG.debug(sb2.toString());
			pstmt = connection.prepareStatement(sb.toString());
			StringBuilder sb3 = new StringBuilder("3. pstmt=").append(pstmt);
			LOG.debug(sb3.toString());
			
			pstmt.setString(1, inVO.getSno());
			pstmt.setString(2, inVO.getOpt());
			pstmt.setString(3, inVO.getYn());
			
			flag=pstmt.executeUpdate();
			
			StringBuilder sb4 = new StringBuilder("4. flag=").append(flag);
			LOG.debug(sb4.toString());
		} catch (SQLException e) {
			LOG.debug("===================");
			StringBuilder sb33 = new StringBuilder("SQLException=").append(e.getMessage());
			LOG.debug(sb33.toString());
			LOG.debug("===================");
			e.printStackTrace();
		}finally {
			JDBCResClose.close(pstmt);
			JDBCResClose.close(connection);
		}
		
		return flag;
	}

	@Override
	public DTO doSelectOne(DTO dto) {
		return null;
	}

	@Override
	public int doUpdate(DTO dto) {
		return 0;
	}

	/**
	 * Deletes every STOOPTION row with the VO's sno, whatever its opt or yn, and returns the count
	 * removed, or 0 when nothing matched or an SQLException was caught.
	 */
	@Override
	public int doDelete(DTO dto) {
		int flag = 0;
		Connection connection =connectionMaker.getConnection();
		StringBuilder sb = new StringBuilder();
		
		sb.append(" DELETE FROM STOOPTION \n");
		sb.append(" WHERE sno = ?     \n");
		
		
		PreparedStatement pstmt= null;
		StoOptionVO inVO = (StoOptionVO)dto;
		try {
			StringBuilder sb2 = new StringBuilder("2.sql=\n").append(sb.toString());
			LOG.debug(sb2.toString());
			StringBuilder sb3 = new StringBuilder("2.1 param=\n").append(inVO);
			LOG.debug(sb3.toString());
			pstmt = connection.prepareStatement(sb.toString());
			StringBuilder sb4 = new StringBuilder("3.pstmt=").append(pstmt);
			LOG.debug(sb4.toString());
			
			pstmt.setString(1,inVO.getSno());
			flag=pstmt.executeUpdate();
			StringBuilder sb5 = new StringBuilder("4.flag=").append(flag);
			LOG.debug(sb5.toString());
		} catch (SQLException e) {
			LOG.debug("===================");
			StringBuilder sb6 = new StringBuilder("SQLException=").append(e.getMessage());
			LOG.debug(sb6.toString());
			LOG.debug("===================");
			e.printStackTrace();
		}finally {
			JDBCResClose.close(pstmt);
			JDBCResClose.close(connection);
		}
		
		return flag;
	}

	/**
	 * Takes a SearchVO: pageSize and pageNum pick the page, and searchDiv "1" with a non-null
	 * searchWord keeps only that sno's rows with yn = 1. Each returned VO holds its row number in
	 * num, the CODE name in opt and the matching-row count in total.
	 */
	@Override
	public List<?> doRetrieve(DTO dto) {
		SearchVO inVO = (SearchVO)dto;
		List<StoOptionVO> outList = new ArrayList<StoOptionVO>();
		
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuilder sbWhere = new StringBuilder();
		StringBuilder sb = new StringBuilder();
		
	    // Only search division "1" produces a filter, and only then does the binding below set the
	    // word as well as the page numbers.
	    if(inVO.getSearchDiv() != null&&"1".equals(inVO.getSearchDiv())) {
	    	// This text is used twice, in the paged subquery and in the COUNT, so total reflects
	    	// the same filter and the search word is bound at two positions.
	    	sbWhere.append(" WHERE t1.sno = ? \n");
	    	sbWhere.append(" AND t1.yn = 1 \t  \n");
	    }
	    
	    sb.append("SELECT *                                                         \n");
	    sb.append("FROM(                                                            \n");
	    sb.append("    SELECT RNUM NUM                                             \t\n");
	    sb.append("\t\t   ,b.sno                                                   \n");
	    sb.append("\t\t   ,cd.dtlnm optnm               \t\t\t\t\t\t\t\n");
	    sb.append("\t\t   ,b.yn                  \t\t\t\t\t\t\t\t\t\n");
	    sb.append("    FROM (                                                       \n");
	    sb.append("        SELECT ROWNUM as RNUM,A.*                                \n");
	    sb.append("        FROM(                                                    \n");
	    sb.append("            SELECT t1.*                                          \n");
	    sb.append("            FROM stooption t1                                    \n");
	    
	    sb.append("            --검색어                                              \t\n");
	    sb.append("\t\t\t--WHERE t1.REGID LIKE ?||'%' \n                         \n");
	    
	    
	    // Outside searchDiv "1", sbWhere is empty and this adds nothing, which keeps the
	    // placeholders in step with the binding branch.
	    if(inVO.getSearchDiv()!=null&&inVO.getSearchWord()!=null) {
	    	sb.append(sbWhere.toString());
	    }
	    // Ordering inside the innermost query fixes the ROWNUM numbering applied one level up to
	    // sno, opt order.
	    sb.append("            ORDER BY t1.sno, t1.opt                           \n");
	    sb.append("        )A                                                       \n");
	    // The upper bound is pageSize*(pageNum-1)+pageSize; pageSize 5 and pageNum 2 give 5*1+5 =
	    // 10.
	    sb.append("\t\tWHERE rownum <=(?*(?-1)+?)      \t\t\t\t\t\t    \n");
	    sb.append("\t)B, CODE cd                                    \t\t\t\t\t\n");
	    // Only options with a STOOPT detail row survive this join, and opt is matched against
	    // DTLID.
	    sb.append("\tWHERE cd.MSTID = 'STOOPT'                                       \n");
	    sb.append("\tAND cd.DTLID = b.opt\t                                        \n");
	    // The lower bound is pageSize*(pageNum-1)+1, so the example returns RNUM 6 through 10,
	    // minus any rows the CODE join removed.
	    sb.append("\tAND RNUM >=(?*(?-1)+1)                      \t\t\t\t    \n");
	    sb.append("            ORDER BY b.sno \t\t                                \n");
	    sb.append(")                                                                \n");
	    // The COUNT side is a single row, so every paged row repeats the same total.
	    sb.append("CROSS JOIN                                                       \n");
	    sb.append("(                                                                \n");
	    sb.append("\tSELECT COUNT(*) TOTAL                                           \n");
	    sb.append("    FROM stooption t1                                            \n");
	    sb.append("    --검색어                                                      \t\n");
	    sb.append("    --WHERE t1.REGID LIKE ?||'%' \n                              \n");
	    if(inVO.getSearchDiv()!=null&&inVO.getSearchWord()!=null) {
	    	sb.append(sbWhere.toString());
	    }
	    sb.append(")                                                                \n");
		
		try {
			connection = connectionMaker.getConnection();
		
			StringBuilder sb2 = new StringBuilder("1. connection=").append(connection);
			LOG.debug(sb2.toString());
			StringBuilder sb3 = new StringBuilder("2. query=\n").append(sb.toString());
			LOG.debug(sb3.toString());
			pstmt = connection.prepareStatement(sb.toString());
			StringBuilder sb4 = new StringBuilder("2.1. pstmt=").append(pstmt);
			LOG.debug(sb4.toString());
			StringBuilder sb5 = new StringBuilder("3. param=").append(inVO);
			LOG.debug(sb5.toString());
			// With the filter there are seven placeholders: word, then size, num, size, then size,
			// num, then word for the COUNT; pageSize 5 and pageNum 2 yield bounds 10 and 6.
			if("1".equals(inVO.getSearchDiv()) && inVO.getSearchWord() != null ) {
				pstmt.setString(1, inVO.getSearchWord());
				pstmt.setInt(2, inVO.getPageSize());
				pstmt.setInt(3, inVO.getPageNum() );
				pstmt.setInt(4, inVO.getPageSize());
				pstmt.setInt(5, inVO.getPageSize());
				pstmt.setInt(6, inVO.getPageNum());
				pstmt.setString(7, inVO.getSearchWord());
			} else {
				// Without the filter, only the five page-bound placeholders remain.
				pstmt.setInt(1, inVO.getPageSize());
				pstmt.setInt(2, inVO.getPageNum() );
				pstmt.setInt(3, inVO.getPageSize());
				pstmt.setInt(4, inVO.getPageSize());
				pstmt.setInt(5, inVO.getPageNum());
			}
				
			rs = pstmt.executeQuery();
			
			// num and total are set through setters inherited from DTO, and opt receives optnm,
			// the display name.
			while(rs.next()) {
				StoOptionVO outVO = new StoOptionVO();
				outVO.setSno(rs.getString("sno"));
				outVO.setOpt(rs.getString("optnm"));
				outVO.setYn(rs.getString("yn"));
				outVO.setNum(rs.getInt("num"));
				outVO.setTotal(rs.getInt("total"));
				outList.add(outVO);
			}
			StringBuilder sb6 = new StringBuilder("4. return :").append(outList);
			LOG.debug(sb6.toString());
		} catch (SQLException e1) {
			LOG.debug("======================");
			StringBuilder sb7 = new StringBuilder("=SQLException=").append(e1.getMessage());
			LOG.debug(sb7.toString());
			LOG.debug("======================");
			e1.printStackTrace();		
		}finally {
			JDBCResClose.close(rs);
			JDBCResClose.close(pstmt);
			JDBCResClose.close(connection);
		}
		
		return outList;
	}

}
