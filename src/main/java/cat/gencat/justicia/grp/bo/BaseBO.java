/*
 * Gives every BO its JDBC helpers: a model class name becomes a table name, and rows are read
 * into, inserted from or updated from beans whose property names match the column names. Reads go
 * through consulta, which llista, un and existent narrow step by step, and comprovar turns an
 * empty result into a JusticiaBusinessException. The later helpers build SQL from the same name
 * mapping, so a model's properties must match its columns.
 */
package cat.gencat.justicia.grp.bo;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.grp.model.ext.Grpvwdestins;

import java.util.*;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.*;
import org.springframework.jdbc.core.namedparam.*;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/** Base dels BO: cada model és una fila de la taula amb el nom de la classe en UPPER_SNAKE. */
public abstract class BaseBO extends JdbcDaoSupport {

	/**
	 * Puts an underscore before each capital except the first character, then upper-cases
	 * everything: "GrptbdestinsXRequeriment" gives "GRPTBDESTINS_X_REQUERIMENT", and
	 * "idTipusRequeriment" gives "ID_TIPUS_REQUERIMENT".
	 */
	static String columna(String nom) {
		return nom.replaceAll("(?<=.)([A-Z])", "_$1").toUpperCase();
	}

	<T> List<T> consulta(Class<T> classe, String sql, Object... args) {
		// Simple types such as String take the first column of each row; other classes are filled
		// property by property from the columns of matching name.
		return getJdbcTemplate().query(sql, BeanUtils.isSimpleProperty(classe) ? new SingleColumnRowMapper<T>(classe)
				: new BeanPropertyRowMapper<T>(classe), args);
	}

	<T> List<T> llista(Class<T> model, String condicio, Object... args) {
		return consulta(model, "SELECT * FROM " + columna(model.getSimpleName()) + " WHERE " + condicio, args);
	}

	<T> T un(Class<T> model, String condicio, Object... args) {
		// Gives null for no row, while Spring throws IncorrectResultSizeDataAccessException for
		// more than one.
		return DataAccessUtils.singleResult(llista(model, condicio, args));
	}

	<T> T existent(Class<T> model, String condicio, Object... args) throws JusticiaBusinessException {
		return comprovar(un(model, condicio, args), model.getSimpleName());
	}

	/** Res (null, cap fila, text o llista buits) és un error de negoci. */
	static <T> T comprovar(T resultat, String que) throws JusticiaBusinessException {
		// contains compares with equals, so an int count of zero, boxed to Integer, counts as
		// empty, and so does a null from un.
		if (Arrays.asList(null, 0, "", Collections.emptyList()).contains(resultat)) {
			throw new JusticiaBusinessException("No hi ha " + que);
		}
		return resultat;
	}

	List<Object[]> files(String sql, Object... args) {
		// Each row map keeps the select's column order, so values() gives the columns by position.
		return getJdbcTemplate().queryForList(sql, args).stream().map(fila -> fila.values().toArray()).collect(Collectors.toList());
	}

	Number alta(Object model, String... clauGenerada) {
		// Columns are taken from the table metadata and filled from the bean's like-named
		// properties.
		SimpleJdbcInsert insert = new SimpleJdbcInsert(getJdbcTemplate()).withTableName(columna(model.getClass().getSimpleName()))
				.usingGeneratedKeyColumns(clauGenerada);
		BeanPropertySqlParameterSource valors = new BeanPropertySqlParameterSource(model);
		// With no key column it returns the inserted row count; otherwise it returns the generated
		// key.
		return clauGenerada.length == 0 ? (Number) insert.execute(valors) : insert.executeAndReturnKey(valors);
	}

	/**
	 * The condition must use :name placeholders, because every value is bound from the bean;
	 * "dataRecordatori", "textRecordatori" gives "SET DATA_RECORDATORI = :dataRecordatori,
	 * TEXT_RECORDATORI = :textRecordatori WHERE ...". It returns the number of rows changed.
	 */
	int modificar(Object model, String condicio, String... propietats) {
		String sql = "UPDATE " + columna(model.getClass().getSimpleName()) + " SET ";
		for (String propietat : propietats) {
			sql += columna(propietat) + " = :" + propietat + ", ";
		}
		// substring drops the trailing ", " that the loop leaves.
		return new NamedParameterJdbcTemplate(getJdbcTemplate()).update(sql.substring(0, sql.length() - 2) + " WHERE " + condicio,
				new BeanPropertySqlParameterSource(model));
	}

	/** La consulta de tots els BO que donen les descripcions dels destins. */
	public List<Grpvwdestins> obtenirDescripcioDestinsXRequeriment(long idRequeriment, String idioma) {
		return llista(Grpvwdestins.class, "CODI_IDIOMA = ? AND CODI_DESTI IN (SELECT CODI_DESTI FROM GRPTBDESTINS_X_REQUERIMENT WHERE ID_REQUERIMENT = ?)"
				+ " ORDER BY CODI_DESTI", idioma, idRequeriment);
	}

	List<Object> descripcionsDestins(long idRequeriment, String idioma) {
		return obtenirDescripcioDestinsXRequeriment(idRequeriment, idioma).stream().map(d -> (Object) d.getDescDesti()).collect(Collectors.toList());
	}

	/**
	 * Adds one AND clause for each non-null filter entry and adds its value to args in the same
	 * step, so placeholders and args stay in order; sql must already contain a WHERE clause.
	 * Example: {idUnitat=5} with "%s = ?" appends " AND ID_UNITAT = ?" and adds 5.
	 */
	static String filtre(String sql, Map filtre, List<Object> args, String plantilla, String... propietats) {
		for (String propietat : propietats) {
			if (filtre.get(propietat) != null) {
				sql += " AND " + String.format(plantilla, columna(propietat));
				args.add(filtre.get(propietat));
			}
		}
		return sql;
	}
}
