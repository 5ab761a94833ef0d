with ob_first as (select l.departureIata, l.departureTime from Leg l where l.Trip_id = (select r.outboundTrip_id from Result r where r._id = ?)
  order by l.departureTime asc limit 1),
ob_last as (select l.arrivalIata, l.arrivalTime from Leg l where l.Trip_id = (select r.outboundTrip_id from Result r where r._id = ?)
  order by l.arrivalTime desc limit 1),
ob_info as (select t.duration, count(l._id) - 1 as stops, group_concat(distinct l.airlineCode) as airlines,
  group_concat(distinct coalesce(a.name, l.airlineCode)) as airlineNames
  from Trip t inner join Leg l on l.Trip_id = t._id left outer join Airline a on a.code = l.airlineCode where t._id = (select r.outboundTrip_id from Result r where r._id = ?) group by t._id),
rt_first as (select l.departureIata, l.departureTime from Leg l where l.Trip_id = (select r.returnTrip_id from Result r where r._id = ?)
  order by l.departureTime asc limit 1),
rt_last as (select l.arrivalIata, l.arrivalTime from Leg l where l.Trip_id = (select r.returnTrip_id from Result r where r._id = ?)
  order by l.arrivalTime desc limit 1),
rt_info as (select t.duration, count(l._id) - 1 as stops, group_concat(distinct l.airlineCode) as airlines,
  group_concat(distinct coalesce(a.name, l.airlineCode)) as airlineNames
  from Trip t inner join Leg l on l.Trip_id = t._id left outer join Airline a on a.code = l.airlineCode where t._id = (select r.returnTrip_id from Result r where r._id = ?) group by t._id)
select obi.airlines, obf.departureTime, obf.departureIata, obi.duration, obi.stops, obl.arrivalTime, obl.arrivalIata,
rti.airlines, rtf.departureTime, rtf.departureIata, rti.duration, rti.stops, rtl.arrivalTime, rtl.arrivalIata,
obf.departureTime, obl.arrivalTime, rtf.departureTime, rtl.arrivalTime, obi.airlineNames, rti.airlineNames
from ob_first obf, ob_last obl, ob_info obi, rt_first rtf, rt_last rtl, rt_info rti
